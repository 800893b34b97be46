package app.signals

import java.util.concurrent.ConcurrentHashMap

/** The signals of one request, by name; sources write it concurrently. */
class CollectedSignals : ConcurrentHashMap<String, Any>()
