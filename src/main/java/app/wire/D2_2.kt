package app.wire

/** A builder: keeps the parts applied to it, in order. */
class D2_2 {
    val parts = ArrayList<Any>()

    fun a(part: Any): D2_2 {
        parts.add(part)
        return this
    }
}
