// Stand-in for the network stack's package J0: a task that delivers one user callback.
package J0

import v3.V_2
import v3.f0_2

/** Kind 6: onRedirectReceived with the location. */
class b_2(val kind: Int, private val callback: V_2, private val info: f0_2, private val location: String?) : Runnable {
    override fun run() = callback.a_2.onRedirectReceived(callback.d, info, location)
}
