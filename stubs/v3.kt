// Stand-in for the network stack's request classes (package v3): a request with its state, redirect
// chain and callback executor, run in the calling thread.
package v3

import android.util.Log
import org.chromium.net.CronetException
import org.chromium.net.UrlRequest
import org.chromium.net.UrlResponseInfo
import java.util.concurrent.atomic.AtomicInteger

class Engine {
    val e = AtomicInteger()
}

class Y_2(val m: String, val s: Engine, callback: UrlRequest.Callback) : UrlRequest() {
    val state = AtomicInteger()
    var p: String? = null
    val e = ArrayList<String>()
    val a_2 = V_2(this, callback)
    var error: CronetException? = null

    /** Moves the state from [expected] to [next] and runs [task], only when in [expected]. */
    fun g(expected: Int, next: Int, task: Runnable) {
        if (state.compareAndSet(expected, next)) task.run()
    }

    fun d(task: Runnable, name: String) = task.run()

    fun c(e: CronetException) {
        error = e
    }

    companion object {
        fun a(request: Y_2, name: String, e: Exception) {
            Log.e("CronetUrlRequest", "Exception in $name method of ${request.m}", e)
        }
    }
}

/** Runs the user callback [a_2] of request [d]. */
class V_2(val d: Y_2, val a_2: UrlRequest.Callback) {
    var finished = 0

    fun b(task: Runnable, name: String) = task.run()

    fun d() {
        finished++
    }
}

class f0_2 : UrlResponseInfo()

class m

fun interface g0_2 {
    fun onRequestFinished(info: m)
}

/** Runs [b], the task that the request [a] hands on. */
class O(val a: Y_2, private val b: Runnable, val c: Int) : Runnable {
    override fun run() = b.run()
}

open class N_2

class W_2(val m: Y_2) : N_2()

fun interface Z_2 : Runnable

class d_2(message: String, cause: Throwable) : CronetException(message, cause)
