/*
 * Runs one of many callback bodies, chosen by an integer kind, from a single Runnable that holds
 * two untyped arguments. Each branch casts first and second to the types it needs, so a kind
 * paired with the wrong arguments fails only when run executes, with a ClassCastException.
 * Branches 16 and 17 hand further work to the request object. Branch 18 and the default branch
 * report a terminal outcome to the listener, then call d() and decrement the shared counter
 * request.s.e.
 */
package app.callbacks

import N1.b0_2
import N1.x_2

import T2.w_2

import ads_mobile_sdk.a63
import ads_mobile_sdk.ew1
import ads_mobile_sdk.fm2
import ads_mobile_sdk.mu0
import ads_mobile_sdk.ot0
import ads_mobile_sdk.qm1
import ads_mobile_sdk.w53
import ads_mobile_sdk.wo3

import android.app.job.JobParameters
import android.graphics.Typeface
import android.os.Trace
import android.util.Log
import android.view.InputEvent
import android.view.MotionEvent
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout

import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpResult

import app.thunk.DispatchingLambda
import app.wire.B3_2
import app.wire.y_2

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.play_billing.u0_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.poingstudios.godot.admob.ads.PoingGodotAdMob
import com.poingstudios.godot.admob.ads.adformats.NativeOverlayAd

import org.chromium.net.UrlResponseInfo
import org.godotengine.godot.Dictionary
import org.godotengine.godot.Godot
import org.godotengine.godot.GodotHost

import v3.O
import v3.V_2
import v3.Y_2
import v3.f0_2
import v3.g0_2
import v3.m

import J0.b_2
import J1.l_2
import K0.j_2

import s3.a as s3a

/**
 * The object is immutable: kind picks the branch, and first and second are its two arguments, cast
 * inside run.
 */
class CallbackRunnable(val first: Any?, val kind: Int, val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (first as u0_2).b(second as Typeface)
            1 -> {
                (first as JobInfoSchedulerService).jobFinished(second as JobParameters, false)
            }
            2 -> (first as x_2).u(second as l_2)
            3 -> {
                val signals          = first as a63
                val motionEvent      = second as InputEvent
                // The finally block recycles a MotionEvent even if signals.b throws, so the event
                // must not be used after this runnable. A non-motion InputEvent is left alone.
                try {
                    signals.b(motionEvent)
                } finally {
                    if (motionEvent is MotionEvent) motionEvent.recycle()
                }
            }
            4 -> {
                val overlay = first as ew1
                val string = second as String
                // Holding the overlay's monitor keeps the check of d and the addView together
                // against other code that locks the same object. Once d is true, no layout is
                // added. A parent with no context also adds nothing.
                synchronized(overlay) {
                    if (!overlay.d.get()) {
                        val parent = overlay.c
                        val context = parent.context
                        if (context != null) {
                            val layout = FrameLayout(context)
                            // The new layout fills the parent in both dimensions.
                            layout.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
                            y_2.l(context, layout, string)
                            parent.addView(layout)
                        }
                    }
                }
            }
            5 -> {
                val runnable = second as Runnable
                val priority = first as Int
                // The priority goes to mu0.a before the current thread's priority changes. The
                // wrapped runnable then runs on this thread at that priority, and the old priority
                // is not restored afterwards.
                mu0.a(DispatchingLambda(4, priority))
                android.os.Process.setThreadPriority(priority)
                runnable.run()
            }

            6 -> {
                val request = second as b0_2
                val loader  = first  as ot0
                // This branch only hands off work: it builds a B3_2 from the loader and the
                // request and executes it on loader.c.
                val b3 = B3_2(loader, request, 1, 0L, 1)
                loader.c.execute(b3)
            }
            7 -> {
                val task = (second as fm2)
                val httpEngineWrapper = (first as w53)
                val signer = httpEngineWrapper.a
                val collector = signer.c
                // Wall-clock timing of the nested signer calls. For example, a start of 1000 and
                // an end of 1250 give an elapsed time of 250. Success reports that value with code
                // 3000, a wo3 reports its own code wo.a, and any other Exception reports 4010.
                // Both failure paths rethrow as w_2(2), so h is set only after success.
                val timeSystem = System.currentTimeMillis()
                try {
                    signer.a(signer.a(task))
                    val elapsed = System.currentTimeMillis() - timeSystem
                    (collector.a as qm1).a(3000, elapsed, null, null)
                    val source = TaskCompletionSource<Boolean>()
                    source.setResult(true)
                    source.task
                } catch (wo: wo3) {
                    val elapsed = System.currentTimeMillis() - timeSystem
                    collector.a(wo.a, elapsed, wo)
                    throw w_2(2)
                } catch (exception: Exception) {
                    collector.a(
                        4010, System.currentTimeMillis() - timeSystem, exception)
                    throw w_2(2)
                }
                httpEngineWrapper.h.set("2.960507516." + task.a.r())
            }

            8 -> PoingGodotAdMob.d(first as String, second as PoingGodotAdMob)
            9 -> {
                val nativeOverlayAd  = first  as NativeOverlayAd
                val adData           = second as Dictionary
                NativeOverlayAd.a(nativeOverlayAd, adData)
            }
            10 -> {
                (first  as WebViewCompat.WebViewStartUpCallback).onSuccess(
                    second as WebViewStartUpResult)
            }

            11 -> Godot.z(first as Godot, second as GodotHost)
            12 -> Godot.p(first as Array<String>, second as IntArray)
            13 -> {
                val godot  = first  as Godot
                val string = second as String
                Godot.s(godot, string)
            }

            14 -> {
                val listener    = first as g0_2
                val requestInfo = second as m
                try {
                    // Exceptions from the listener are logged and swallowed, so a failing observer
                    // does not escape run. Errors are not caught.
                    listener.onRequestFinished(requestInfo)
                } catch (e: Exception) {
                    Log.e("HttpEngineWrapper", "Exception thrown from observation task", e)
                }
            }

            15 -> {
                val label      = first  as String
                val o          = second as O
                // Trace.endSection runs on both the normal and the throwing path. If it fails
                // while a Throwable is already propagating, that failure is attached as suppressed
                // and the original is rethrown.
                s3a.a("JavaUploadDataSinkBase#executeOnExecutor $label running callback")
                try {
                    o.run()
                } catch (th: Throwable) {
                    try {
                        Trace.endSection()
                    } catch (separate: Throwable) {
                        th.addSuppressed(separate)
                    }
                    throw th
                }
                Trace.endSection()
            }
            16 -> {
                val request = first as Y_2
                val p = request.p
                val callback = request.a_2
                // Uses the location p that MultiTaskRunnable kind 11 stores just before it posts
                // this kind. The b_2 wraps the callback, the response and that location, and is
                // passed to callback.b under the name "onRedirectReceived".
                val redirectTask = b_2(
                    6, callback, second as f0_2, p)
                callback.b(redirectTask, "onRedirectReceived")
            }
            17 -> {
                val request = first as Y_2
                val target = second as j_2
                // Wraps the request and the target in an O tagged 2 and passes it to request.d
                // under the name "read".
                val readTask = O(request, target, 2)
                request.d(readTask, "read")
            }
            18 -> {
                val v       = first  as V_2
                val request = v.d
                val info    = second as UrlResponseInfo
                // An exception from onCanceled goes to Y_2.a with the method name instead of
                // propagating. Because of that, v.d() and the decrement always run, once per
                // terminal callback.
                try {
                    v.a_2.onCanceled(request, info)
                } catch (e: Exception) {
                    Y_2.a(request, "onCanceled", e)
                }
                v.d()
                request.s.e.decrementAndGet()
            }

            else -> {
                // Every kind not matched above, including negative values and values above 18,
                // lands here and is delivered as success through the same report, release and
                // decrement steps.
                val callbacks       = first  as V_2
                val request         = callbacks.d
                val urlResponseInfo = second as f0_2
                try {
                    callbacks.a_2.onSucceeded(request, urlResponseInfo)
                } catch (e: Exception) {
                    Y_2.a(request, "onSucceded", e)
                }
                callbacks.d()
                request.s.e.decrementAndGet()
            }
        }
    }
}
