package app.wire

/** The base type of every result. */
abstract class Y_2
