package app.wire

import t1.n_2

/** The ad request event emitter that the caller of SignalCollector hands in. */
interface g4 {
    /** A request's signal collection begins. */
    fun a(request: n_2)

    /** The signals were collected. */
    fun f()
}
