package app.wire

/** A failure that trace handlers rethrow unchanged. */
class y1_2(message: String) : Exception(message)
