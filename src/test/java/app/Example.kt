/*
 * Runs a sample caller flow. Two sources, one synchronous and one asynchronous, feed a
 * SignalCollector whose emitter prints when collection begins and ends. The collected map is
 * printed when the result is an xu0. A request is then put in state 2, and a MultiTaskRunnable of
 * kind 11 hands it a relative location, which its callback prints.
 */
package app

import ads_mobile_sdk.cw0
import ads_mobile_sdk.e63
import ads_mobile_sdk.g83
import ads_mobile_sdk.jr0
import ads_mobile_sdk.xu0
import ads_mobile_sdk.z63
import app.signals.SignalCollector
import app.tasks.MultiTaskRunnable
import app.wire.Y_2
import app.wire.g4
import app.wire.q0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.chromium.net.UrlRequest
import org.chromium.net.UrlResponseInfo
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import t1.n_2
import v3.Engine
import v3.Y_2 as Request
import v3.f0_2
import kotlin.time.Duration.Companion.seconds

/** A caller's part: collects an ad request's signals, then follows a redirect. */
@RunWith(RobolectricTestRunner::class)
class Example {
    /**
     * Each source's signal name is built from its number, so the numbers must differ or one value
     * replaces the other in the map.
     */
    class Source(private val number: Int, kind: e63, private val value: String) : g83(z63.OPTIONAL, kind, 1.seconds, cw0.a(number)) {
        override suspend fun collect(): Y_2 = xu0(q0_2("signal$number", value))
    }

    @Test
    fun run() {
        // The emitter gets a with the request when collection begins and f once the signals are
        // collected.
        val emitter = object : g4 {
            override fun a(request: n_2) = println("request started")

            override fun f() = println("signals collected")
        }
        val sources = setOf(Source(1, e63.SYNC, "screen"), Source(2, e63.ASYNC, "network"))
        // Blocks the test thread until every source has answered, failed or timed out.
        val result = runBlocking {
            SignalCollector(sources, this, CoroutineScope(Dispatchers.Default), jr0(), n_2(), emitter)
                .collectAdRequestSignals()
        }
        // A result that is not an xu0, such as a failure or timeout result, is printed whole.
        println("result: " + ((result as? xu0)?.b ?: result))

        val request = Request("http://example.test/a/page", Engine(), object : UrlRequest.Callback() {
            override fun onRedirectReceived(request: UrlRequest, info: UrlResponseInfo, location: String?) =
                println("redirected to $location")
        })
        // The redirect test starts from this same state 2 and expects 3 after the location is
        // delivered.
        request.state.set(2)
        MultiTaskRunnable(11, "../moved", request, f0_2()).run()
    }
}
