/*
 * Checks the network request kinds: redirect delivery, reads, end callbacks, a finished listener
 * and upload trace sections. All tests share one request whose user callback records redirects,
 * successes and failures and throws on cancel. Failures in user code are checked either as logs
 * under a tag or as rethrown exceptions, and every trace section opened must be closed.
 */
package app.callbacks

import K0.j_2
import app.tasks.MultiTaskRunnable
import org.chromium.net.CronetException
import org.chromium.net.UrlRequest
import org.chromium.net.UrlResponseInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowTrace
import v3.Engine
import v3.O
import v3.W_2
import v3.Y_2
import v3.Z_2
import v3.d_2
import v3.f0_2
import v3.g0_2
import v3.m

@RunWith(RobolectricTestRunner::class)
class UrlRequestCallbacksTest {
    private val calls = ArrayList<String>()
    private val engine = Engine()
    private val request = Y_2("http://h/a/b", engine, object : UrlRequest.Callback() {
        override fun onRedirectReceived(request: UrlRequest, info: UrlResponseInfo, location: String?) {
            calls.add("redirect $location")
        }

        override fun onSucceeded(request: UrlRequest, info: UrlResponseInfo) {
            calls.add("succeeded")
        }

        override fun onFailed(request: UrlRequest, info: UrlResponseInfo, error: CronetException) {
            calls.add("failed")
        }

        // The throw checks that end handling still finishes the request when a user callback
        // fails, and that the error is logged.
        override fun onCanceled(request: UrlRequest, info: UrlResponseInfo) = throw IllegalStateException("user")
    })

    @Test
    fun redirectStoresTheLocationAndDeliversIt() {
        request.state.set(2)
        // "next" resolves against the request URL by replacing its last path segment. The result
        // becomes the current URL p and is appended to the redirect list e, the state moves from 2
        // to 3, and the callback gets the resolved location.
        MultiTaskRunnable(11, "next", request, f0_2()).run()
        assertEquals("http://h/a/next", request.p)
        assertEquals(listOf("http://h/a/next"), request.e)
        assertEquals(3, request.state.get())
        assertEquals(listOf("redirect http://h/a/next"), calls)
    }

    @Test
    fun readRunsTheReadTask() {
        var read = false
        CallbackRunnable(request, 17, j_2 { read = true }).run()
        assertTrue(read)
    }

    @Test
    fun endCallbacksFinishTheRequestEvenWhenTheUserCallbackThrows() {
        // The engine starts with 3 active requests, and each of the three finishes below takes one
        // away, leaving 0.
        engine.e.set(3)
        // Two runs reach onSucceeded and onFailed, and the third reaches onCanceled, whose throw
        // is logged under CronetUrlRequest; all three still count as finishes.
        CallbackRunnable(request.a_2, 18, f0_2()).run()
        CallbackRunnable(request.a_2, 19, f0_2()).run()
        MultiTaskRunnable(12, request.a_2, f0_2(), d_2("lost", Exception())).run()
        assertEquals(listOf("succeeded", "failed"), calls)
        assertEquals(3, request.a_2.finished)
        assertEquals(0, engine.e.get())
        assertEquals("user", ShadowLog.getLogsForTag("CronetUrlRequest").single().throwable.message)
    }

    @Test
    fun finishedListenerGetsTheInfoAndItsExceptionIsLogged() {
        val info = m()
        var got: m? = null
        // Kind 14 hands the info object itself to the listener.
        CallbackRunnable(g0_2 { got = it }, 14, info).run()
        assertSame(info, got)
        // A throwing listener's exception is logged under HttpEngineWrapper and not thrown.
        CallbackRunnable(g0_2 { throw IllegalStateException("listener") }, 14, info).run()
        assertEquals("listener", ShadowLog.getLogsForTag("HttpEngineWrapper").single().throwable.message)
    }

    @Test
    fun uploadCallbacksEndTheirTraceSection() {
        val failure = IllegalStateException("upload")
        val thrown = assertThrows(IllegalStateException::class.java) {
            // Kind 15 ends its trace section and rethrows the upload failure itself, unwrapped.
            CallbackRunnable("end", 15, O(request, { throw failure }, 0)).run()
        }
        assertSame(failure, thrown)
        // MultiTaskRunnable kind 10 stores the same failure as the cause of request.error and does
        // not throw.
        MultiTaskRunnable(10, "label", W_2(request), Z_2 { throw failure }).run()
        assertSame(failure, request.error!!.cause)
        // Both paths opened one section each and closed it.
        assertTrue(ShadowTrace.getCurrentSections().isEmpty())
        assertEquals(2, ShadowTrace.getPreviousSections().size)
    }
}
