// Stand-in for androidx.lifecycle: an owner and the object built for it.
package androidx.lifecycle

class K_2

class z_2(val a: K_2) {
    companion object {
        fun f(owner: K_2) = z_2(owner)
    }
}
