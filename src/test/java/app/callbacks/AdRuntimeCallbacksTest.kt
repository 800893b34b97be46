/*
 * Checks the CallbackRunnable and MultiTaskRunnable kinds that reach ad runtime objects: touch
 * handling, stats merging, an overlay, thread priority, signing and a loader queue. Each test
 * builds its target, runs one task directly on the test thread, and then inspects what the target
 * recorded or what was reported. metrics, collector, signer and wrapper form one chain, so signing
 * outcomes are read back from metrics.reports on the same qm1 instance.
 */
package app.callbacks

import N1.b0_2
import T2.w_2
import ads_mobile_sdk.MetricsCollector
import ads_mobile_sdk.Signer
import ads_mobile_sdk.Stats
import ads_mobile_sdk.a63
import ads_mobile_sdk.ew1
import ads_mobile_sdk.fm2
import ads_mobile_sdk.ot0
import ads_mobile_sdk.qm1
import ads_mobile_sdk.w53
import ads_mobile_sdk.wo3
import android.os.Process
import android.view.InputEvent
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.TextView
import app.tasks.MultiTaskRunnable
import app.wire.g0_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import java.util.concurrent.Executor

@RunWith(RobolectricTestRunner::class)
class AdRuntimeCallbacksTest {
    private val context = RuntimeEnvironment.getApplication()
    private val metrics = qm1()
    private val collector = MetricsCollector(metrics)
    private val signer = Signer(collector)
    /**
     * The wrapper reports through collector into metrics, which is where the signing tests look
     * for its codes.
     */
    private val wrapper = w53(signer, collector)

    /**
     * A down event at (1, 1) with zero down time, event time and meta state.
     */
    private fun touch() = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0)

    /** A second recycle throws only when the event was recycled already. */
    private fun assertRecycled(event: InputEvent) = assertThrows(RuntimeException::class.java) { event.recycle() }

    @Test
    fun touchSignalsAreHandedOnAndStatsMergedBeforeFAndCtx() {
        // The contributor's entries decide the key collisions below, and its k wins over the map's
        // own k.
        val signals = a63(Stats(setOf(g0_2(mapOf("k" to "collector", "c" to 1)))))
        val event = touch()
        CallbackRunnable(signals, 3, event).run()
        assertSame(event, signals.events.single())
        // Kind 3 recycles the event after handing it to the signals object.
        assertRecycled(event)

        val map = hashMapOf<Any?, Any?>("k" to "mine", "f" to "old")
        // MultiTaskRunnable kind 3 merges the contributor stats into the map, stores a snapshot in
        // signals.stats, and then sets f and ctx.
        MultiTaskRunnable(3, signals, map, context).run()
        // The snapshot still has f as old, so it is taken before f becomes q and before ctx is
        // added.
        assertEquals(mapOf("k" to "collector", "c" to 1, "f" to "old"), signals.stats.single())
        assertEquals(mapOf("k" to "collector", "c" to 1, "f" to "q", "ctx" to context), map)
    }

    @Test
    fun touchEventsAreRecycledWhenTheirHandlerThrows() {
        val throwing = object : a63(Stats(emptySet())) {
            override fun b(event: InputEvent) = throw IllegalStateException("b")
        }
        val motion = touch()
        // A handler that throws still leaves the motion event recycled, and its exception passes
        // through unchanged.
        assertThrows(IllegalStateException::class.java) { CallbackRunnable(throwing, 3, motion).run() }
        assertRecycled(motion)
        val key = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)
        // For the key event only the rethrow is checked, and the test recycles it itself.
        assertThrows(IllegalStateException::class.java) { CallbackRunnable(throwing, 3, key).run() }
        key.recycle()

        val reported = touch()
        // A wo3 thrown by the task is caught and reported: the first two report entries are 15004
        // and -1, and the event is still recycled.
        MultiTaskRunnable(4, wrapper, c0.a { throw wo3(7) }, reported).run()
        assertEquals(listOf<Any>(15004, -1L), metrics.reports.single().take(2))
        assertRecycled(reported)
        val other = touch()
        // Any other exception type propagates, but the event is recycled all the same.
        assertThrows(IllegalStateException::class.java) {
            MultiTaskRunnable(4, wrapper, c0.a { throw IllegalStateException() }, other).run()
        }
        assertRecycled(other)
    }

    @Test
    fun overlayAddsAFullSizeLayoutWithTheTextUnlessFlagged() {
        val parent = FrameLayout(context)
        val overlay = ew1(parent)
        // Kind 4 adds one FrameLayout to the parent, sized MATCH_PARENT both ways and holding a
        // TextView with the text.
        CallbackRunnable(overlay, 4, "hello").run()
        val layout = parent.getChildAt(0) as FrameLayout
        assertEquals(listOf(MATCH_PARENT, MATCH_PARENT), listOf(layout.layoutParams.width, layout.layoutParams.height))
        assertEquals("hello", (layout.getChildAt(0) as TextView).text.toString())
        // Once flag d is set, later kind-4 runs add nothing, so the parent keeps its one child.
        overlay.d.set(true)
        CallbackRunnable(overlay, 4, "again").run()
        assertEquals(1, parent.childCount)
    }

    @Test
    fun prioritisedRunLogsSetsThePriorityAndRuns() {
        var priority = 0
        val runnable = Runnable { priority = Process.getThreadPriority(Process.myTid()) }
        // Here the first argument is a priority offset. Kind 5 logs it under the Ads tag, applies
        // it to the current thread, and then runs the runnable, which reads the priority back;
        // THREAD_PRIORITY_BACKGROUND gives the offset 10 seen in the log.
        CallbackRunnable(Process.THREAD_PRIORITY_BACKGROUND, 5, runnable).run()
        assertEquals(Process.THREAD_PRIORITY_BACKGROUND, priority)
        assertEquals("Creating Thread with priority offset 10", ShadowLog.getLogsForTag("Ads").single().msg)
    }

    @Test
    fun signingReportsSuccessAndSetsTheVersion() {
        // Kind 7 signs with fm2's version string. On success the wrapper's h holds the asserted
        // version string, one report starting with 3000 is filed, and the signer records one
        // signature.
        CallbackRunnable(wrapper, 7, fm2("9")).run()
        assertEquals("2.960507516.9", wrapper.h.get())
        assertEquals(3000, metrics.reports.single()[0])
        assertEquals(1, signer.signatures.size)
    }

    @Test
    fun signingFailuresAreReportedUnderTheirCodeAndThrown() {
        // A wo3 is reported under its own code and any other failure under 4010. Either way the
        // thrown w_2 carries code 2, and report index 2 holds the original failure.
        for ((failure, code) in listOf(wo3(17) to 17, IllegalStateException() to 4010)) {
            signer.failure = failure
            val thrown = assertThrows(w_2::class.java) { CallbackRunnable(wrapper, 7, fm2("9")).run() }
            assertEquals(2, thrown.code)
            val report = metrics.reports.last()
            assertEquals(listOf(code, failure), listOf(report[0], report[2]))
        }
        // A failed signing never sets the version.
        assertNull(wrapper.h.get())
    }

    @Test
    fun loaderQueueHandsTheRequestToTheLoader() {
        val queued = ArrayList<Runnable>()
        val loader = ot0(Executor { queued.add(it) })
        val request = b0_2()
        // Kind 6 only enqueues work on the loader's executor, so the request reaches the loader
        // only when the queued runnable runs.
        CallbackRunnable(loader, 6, request).run()
        assertTrue(loader.requests.isEmpty())
        queued.single().run()
        assertEquals(listOf(request), loader.requests)
    }
}
