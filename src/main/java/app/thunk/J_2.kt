package app.thunk

import java.io.File

/** A DataStore backed by one file. */
class J_2(private val file: File) {
    fun a_2() = file

    companion object {
        /** The absolute paths of the active DataStores, guarded by [j]. */
        val i = HashSet<String>()
        val j = Any()
    }
}
