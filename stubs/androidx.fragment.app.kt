// Stand-in for androidx.fragment.app: fragments, their transition records and the controller that
// completes special effects.
package androidx.fragment.app

open class Fragment(private val enterTransitionCallback: Any? = null) {
    open fun getEnterTransitionCallback() = enterTransitionCallback
}

/** A fragment's transition record. */
class z0_2(val c: Fragment)

/** The controller: [o] picks the fragment whose callback is read; [c] completes an effect. */
class n_2(val o: Boolean) {
    val completed = ArrayList<e_2>()

    fun c(effect: e_2) {
        completed.add(effect)
    }
}

class Operation(val a_2: n_2)

/** A special effect of an operation. */
class e_2(val c: Operation)
