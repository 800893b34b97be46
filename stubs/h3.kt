// Stand-in for the network stack's package h3: a connection and its TLS handshake.
package h3

import java.security.cert.Certificate

class Handshake(private val peerCertificates: List<Certificate>) {
    fun a() = peerCertificates
}

class k_2(val e: Handshake?)
