package app.wire

/** A stats contributor. */
class g0_2(private val entries: Map<Any?, Any?>) {
    fun a(map: MutableMap<Any?, Any?>) = map.putAll(entries)
}
