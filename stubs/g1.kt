// Stand-in for WebView package g1: the start-up check, which has nothing to do here.
package g1

object f_2 {
    fun X() {}
}
