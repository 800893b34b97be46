// Stand-in for androidx.webkit: the WebView start-up types that the project's code uses.
package androidx.webkit

object WebViewCompat {
    interface WebViewStartUpCallback {
        fun onSuccess(result: WebViewStartUpResult)
    }
}

class WebViewStartUpResult

class WebViewStartUpConfig(private val runUiThreadStartUpTasks: Boolean) {
    fun shouldRunUiThreadStartUpTasks() = runUiThreadStartUpTasks
}
