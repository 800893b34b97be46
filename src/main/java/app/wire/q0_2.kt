/*
 * Writes one named value into a request's concurrent signal map.
 */
package app.wire

import app.signals.CollectedSignals

/** A collected signal. */
class q0_2(private val name: String, private val value: Any) {
    fun a(signals: CollectedSignals) {
        signals[name] = value
    }
}
