// Stand-in for WebView package j0: the start-up feature switch (off unless a caller turns it on)
// and the start-up API, which starts at once and hands the result on.
package j0

import A0.a
import androidx.webkit.WebViewStartUpConfig
import androidx.webkit.WebViewStartUpResult

class u_2 {
    var supported = false

    fun b() = supported

    companion object {
        val r = u_2()
    }
}

class w_2 {
    fun b(config: WebViewStartUpConfig, callback: a) = callback.a(WebViewStartUpResult())

    companion object {
        val a = w_2()
    }
}
