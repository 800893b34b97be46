/*
 * Runs one of many task bodies, chosen by an integer kind, from a Runnable holding three untyped
 * arguments that each branch casts. The secondary constructor lets callers pass a string argument
 * last while it is still stored in first. Kind 11 resolves a redirect location and posts
 * CallbackRunnable kind 16 to deliver it. Kind 10 runs an upload task and turns its exceptions
 * into a request error. The default branch reports failure with the same report, release and
 * decrement pattern as CallbackRunnable.
 */
package app.tasks

import A0.a
import A0.b_2

import app.callbacks.CallbackRunnable

import ads_mobile_sdk.a63
import ads_mobile_sdk.qm1
import ads_mobile_sdk.w53
import ads_mobile_sdk.wo3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.FrameLayout

import androidx.core.view.c0_2
import androidx.fragment.app.e_2
import androidx.fragment.app.n_2
import androidx.fragment.app.z0_2
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpConfig

import com.poingstudios.godot.admob.ads.adformats.Banner

import g1.f_2

import j0.u_2
import j0.w_2

import java.net.URI
import java.util.HashMap

import org.chromium.net.CronetException
import org.chromium.net.UrlResponseInfo
import org.godotengine.godot.Dictionary
import org.godotengine.godot.Godot
import org.godotengine.godot.GodotActivity
import org.godotengine.godot.plugin.GodotPlugin
import org.godotengine.godot.plugin.SignalInfo

import s3.a as s3a

import v3.N_2
import v3.V_2
import v3.W_2
import v3.Y_2
import v3.Z_2
import v3.d_2
import v3.f0_2

import c0.a as c0a

/**
 * Arguments are kept untyped, so kind and argument types must agree at construction. A mismatch
 * surfaces only as a ClassCastException in run.
 */
class MultiTaskRunnable(val kind: Int, val first: Any?, val second: Any?, val third: Any?) : Runnable {

    /** Takes the string argument last; it is stored as [first]. */
    constructor(kind: Int, second: Any?, third: Any?, first: String?) : this(kind, first, second, third)

    override fun run() {
        when (kind) {
                0 -> GodotPlugin.a(first as String, second as SignalInfo, third as Array<Any?>)
                1 -> {
                    val container = first as ViewGroup
                    val effect = third as e_2
                    // The view transition on the container ends before effect's callback is
                    // invoked.
                    container.endViewTransition(second as View)
                    effect.c.a_2.c(effect)
                }
                2 -> {
                    val controller = third as n_2
                    val inFragment  = (first as z0_2).c
                    val outFragment = (second as z0_2).c
                    if (controller.o) {
                        outFragment.getEnterTransitionCallback()
                    } else {
                        inFragment.getEnterTransitionCallback()
                    }
                }
                3 -> {
                    val signals = first as a63
                    val statsCollector = signals.g
                    val collectorStats = HashMap<Any?, Any?>()
                    // Each contributor fills a fresh map, which is then merged into the caller's
                    // map before signals.a sees it. Contributor keys overwrite any existing keys
                    // of the same name. "f" and "ctx" are added only after signals.a returns, so
                    // that call does not see them.
                    for (contributor in statsCollector.a) {
                        contributor.a(collectorStats)
                    }
                    val stats = second as HashMap<Any?, Any?>
                    stats.putAll(collectorStats)
                    signals.a(stats)
                    stats.put("f", "q")
                    stats.put("ctx", third as Context)
                }
                4 -> {
                    val metricsStartEvent        = first as w53
                    val metricsEventListener     = second as c0a
                    val motionEvent              = third as MotionEvent
                    // A wo3 from the listener is reported with code 15004 and an elapsed time of
                    // -1. Other exceptions propagate. The event is recycled on every path.
                    try {
                        metricsEventListener.a(motionEvent)
                    } catch (e2: wo3) {
                        val metrics = metricsStartEvent.d
                        (metrics.a as qm1).a(15004, -1L, e2, null)
                    } finally {
                        motionEvent.recycle()
                    }
                }
                5 -> Banner.f(
                    first         as Dictionary,
                    second        as Array<String>,
                    third         as Banner
                )
                6 -> Banner.e(
                    first  as Banner,
                    second as Activity,
                    third  as FrameLayout
                )
                7 -> {
                    f_2.X()
                    // When u_2.r.b() is true, the config and the wrapped callback go to w_2.a.b.
                    // Otherwise the default user agent is fetched only if the config asks for
                    // UI-thread start-up tasks, and b_2(15, callback) is then posted to the main
                    // looper.
                    val startUpSupported = u_2.r.b()
                    val webViewStartUpConfig  = first as WebViewStartUpConfig
                    val webViewStartUpCallback = second as WebViewCompat.WebViewStartUpCallback
                    if (startUpSupported) {
                        w_2.a.b(webViewStartUpConfig, a(8, webViewStartUpCallback))
                    } else {
                        if (webViewStartUpConfig.shouldRunUiThreadStartUpTasks()) {
                            WebSettings.getDefaultUserAgent(((third as Context).applicationContext))
                        }
                        Handler(Looper.getMainLooper()).post(b_2(15, webViewStartUpCallback))
                    }
                }
                8 -> Godot.o(
                    first  as Godot,
                    third  as View,
                    second as c0_2
                )
                9 -> GodotActivity.h(
                    first  as GodotActivity,
                    second as Bundle,
                    third  as Intent
                )
                10 -> {
                    val label     = first as String
                    val sink      = second as N_2
                    val task      = third as Z_2
                    s3a.a("Cronet JavaUploadDataSinkBase#executeOnUploadExecutor $label running callback")
                    try {
                        // Exceptions from task.run are wrapped in d_2 and passed to request.c, so
                        // they do not escape. The outer catch handles only failures from the cast
                        // or from request.c, closing the trace section before rethrowing.
                        val request = (sink as W_2).m
                        try {
                            task.run()
                        } catch (e: Throwable) {
                            request.c(d_2("Exception received from UploadDataProvider", e))
                        }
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
                11 -> {
                    val newLocation = first      as String
                    val request  = second        as Y_2
                    val response = third         as f0_2
                    val location = URI.create(request.m).resolve(newLocation).toString()
                    request.p = location
                    request.e.add(location)
                    request.g(2, 3, CallbackRunnable(request, 16, response))
                }
                else -> {
                    val urlResponseInfo = second as UrlResponseInfo
                    val cronetException = third as CronetException
                    val callbacks       = first as V_2
                    val request         = callbacks.d
                    try {
                        // An exception from onFailed goes to Y_2.a instead of propagating, so d()
                        // and the counter decrement always follow.
                        callbacks.a_2.onFailed(request, urlResponseInfo, cronetException)
                    } catch (e: Exception) {
                        Y_2.a(request, "onFailed", e)
                    }
                    callbacks.d()
                    request.s.e.decrementAndGet()
                }
        }
    }
}
