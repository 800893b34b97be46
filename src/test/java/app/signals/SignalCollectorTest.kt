/*
 * Checks SignalCollector.collectAdRequestSignals over sets of g83 sources. Each run blocks on a
 * fresh collector that uses the runBlocking scope, a Default-dispatcher scope, the shared flags,
 * one request and an emitter that records each call. Success is an xu0 holding a map from signal
 * name to value. A failed required source gives a tu0 and an overall timeout gives a yu0, and both
 * are also reported to zi3.
 */
package app.signals

import ads_mobile_sdk.cw0
import ads_mobile_sdk.e63
import ads_mobile_sdk.er
import ads_mobile_sdk.g83
import ads_mobile_sdk.gq
import ads_mobile_sdk.hq
import ads_mobile_sdk.jr0
import ads_mobile_sdk.tu0
import ads_mobile_sdk.wd1
import ads_mobile_sdk.xu0
import ads_mobile_sdk.yu0
import ads_mobile_sdk.z63
import ads_mobile_sdk.zi3
import app.wire.Y_2
import app.wire.g4
import app.wire.q0_2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import t1.n_2
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

class SignalCollectorTest {
    private val flags = jr0()
    private val request = n_2()
    private val emitted = ArrayList<Any>()
    private val emitter = object : g4 {
        override fun a(request: n_2) {
            emitted.add(request)
        }

        override fun f() {
            emitted.add("f")
        }
    }

    /**
     * The signal name comes from cw0.a(id), which the expected maps show as S followed by the id.
     * collect runs work first, so a test can stall it, fail it or make it wait on another source.
     */
    private class Source(
        id: Int,
        kind: e63 = e63.SYNC,
        need: z63 = z63.OPTIONAL,
        timeout: Duration = 1.seconds,
        private val work: suspend () -> Unit = {},
    ) : g83(need, kind, timeout, cw0.a(id)) {
        override suspend fun collect(): Y_2 {
            work()
            return xu0(q0_2(a().name, "collected"))
        }
    }

    /**
     * An er source may supply its signal directly through k; when k returns null, the value comes
     * from collect.
     */
    private class Direct(id: Int, private val value: String?) : er(z63.OPTIONAL, e63.SYNC, 1.seconds, cw0.a(id)) {
        override fun k() = value?.let { q0_2(a().name, it) }

        override suspend fun collect(): Y_2 = xu0(q0_2(a().name, "collected"))
    }

    private fun collect(vararg sources: g83) = runBlocking {
        SignalCollector(sources.toSet(), this, CoroutineScope(Dispatchers.Default), flags, request, emitter)
            .collectAdRequestSignals()
    }

    @Test
    fun collectsEverySourceWithAsyncOnesOverlappingAndTellsTheEmitter() {
        // Sync source 2 waits for async source 3 to start, so this run could not finish if async
        // sources ran only after the sync ones.
        val asyncStarted = CompletableDeferred<Unit>()
        val result = collect(
            Direct(0, "direct"),
            Direct(1, null),
            Source(2) { asyncStarted.await() },
            Source(3, e63.ASYNC) { asyncStarted.complete(Unit) },
        )
        val expected = mapOf("S0" to "direct", "S1" to "collected", "S2" to "collected", "S3" to "collected")
        assertEquals(expected, (result as xu0).b)
        // The emitter sees a with the request and then f once.
        assertEquals(listOf(request, "f"), emitted)
    }

    @Test
    fun skipsTheIdsInTheFlagAndDropsBadEntries() {
        // Id 1 is skipped, and the non-numeric entry x is dropped without failing the run.
        flags.values["gad:signal_ids_to_skip"] = "1,x"
        assertEquals(mapOf("S2" to "collected"), (collect(Source(1), Source(2)) as xu0).b)
    }

    @Test
    fun failedSourcesFailTheRequestOnlyWhenRequired() {
        val failing: suspend () -> Unit = { throw IllegalStateException("down") }
        val slow: suspend () -> Unit = { delay(1.seconds) }
        // An optional source that throws, or that outlasts its 50 ms timeout, is left out of the
        // map.
        val optional = collect(Source(1, work = failing), Source(2, timeout = 50.milliseconds, work = slow), Source(3))
        assertEquals(mapOf("S3" to "collected"), (optional as xu0).b)

        // A required failure turns the whole result into a tu0 with INTERNAL_ERROR and a message
        // naming the source.
        val required = collect(Source(1, need = z63.REQUIRED, work = failing), Source(3)) as tu0
        assertEquals(wd1.INTERNAL_ERROR, required.b)
        assertTrue(required.a.startsWith("Required signal with id S1 failed"))
        assertTrue(zi3.reports.contains(required))
    }

    @Test
    fun theWholeCollectionTimesOut() {
        // The overall 100 ms limit is shorter than the 2 s of work, and the source's own timeout
        // is 5 s, so only the overall limit can end the run.
        flags.collectionTimeout = 100.milliseconds
        val result = collect(Source(1, timeout = 5.seconds) { delay(2.seconds) })
        assertTrue(result is yu0)
        assertTrue(zi3.reports.contains(result))
        // After an overall timeout, f is never emitted.
        assertEquals(listOf(request), emitted)
    }

    @Test
    fun integrationFlagOnlyLengthensTheSourceTimeout() {
        // The integration timeout flag only counts in INTEGRATION_TEST mode, and the finally
        // resets gq.a because it is global.
        gq.a = hq.INTEGRATION_TEST
        try {
            flags.values["gads:integration_signal_timeout:ms"] = 1.seconds
            // A 1 s flag value overrides the 50 ms source timeout, so the 200 ms of work
            // completes.
            val lengthened = collect(Source(1, timeout = 50.milliseconds) { delay(200.milliseconds) })
            assertEquals(mapOf("S1" to "collected"), (lengthened as xu0).b)

            flags.values["gads:integration_signal_timeout:ms"] = 10.milliseconds
            // A 10 ms flag value does not shorten the 1 s source timeout, so the 100 ms of work
            // still completes.
            val kept = collect(Source(1, timeout = 1.seconds) { delay(100.milliseconds) })
            assertEquals(mapOf("S1" to "collected"), (kept as xu0).b)
        } finally {
            gq.a = hq.PRODUCTION
        }
    }
}
