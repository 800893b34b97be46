// Stand-in for WebView package A0: the callbacks that deliver a start-up result.
package A0

import androidx.webkit.WebViewCompat.WebViewStartUpCallback
import androidx.webkit.WebViewStartUpResult

/** Kind 8: hands the start-up result to the callback. */
class a(val kind: Int, private val callback: WebViewStartUpCallback) {
    fun a(result: WebViewStartUpResult) = callback.onSuccess(result)
}

/** Kind 15: delivers onSuccess when run. */
class b_2(val kind: Int, private val callback: WebViewStartUpCallback) : Runnable {
    override fun run() = callback.onSuccess(WebViewStartUpResult())
}
