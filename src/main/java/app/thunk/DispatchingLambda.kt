/*
 * Runs one of twenty-two unrelated zero-argument bodies, picked by caseIndex, each casting the
 * captured target to the type that case expects. A target of any other type throws
 * ClassCastException when invoked. The bodies build log messages, read flags through evaluator
 * calls with a default, register a DataStore file under a shared lock, pick a builder, decide on a
 * network provider, load an analytics instance inside a trace, or return certificate lists. Any
 * caseIndex outside 0..20 reads X509 certificates from a connection's handshake.
 */
package app.thunk

import ads_mobile_sdk.ao
import ads_mobile_sdk.bs3
import ads_mobile_sdk.cs0
import ads_mobile_sdk.du0
import ads_mobile_sdk.dv0
import ads_mobile_sdk.et0
import ads_mobile_sdk.fh1
import ads_mobile_sdk.fq
import ads_mobile_sdk.ht
import ads_mobile_sdk.iq3
import ads_mobile_sdk.iu0
import ads_mobile_sdk.j01
import ads_mobile_sdk.ji
import ads_mobile_sdk.ji3
import ads_mobile_sdk.jr0
import ads_mobile_sdk.kz2
import ads_mobile_sdk.l11
import ads_mobile_sdk.lw0
import ads_mobile_sdk.mi3
import ads_mobile_sdk.ph0
import ads_mobile_sdk.pu
import ads_mobile_sdk.pu0
import ads_mobile_sdk.qv2
import ads_mobile_sdk.s8
import ads_mobile_sdk.t11
import ads_mobile_sdk.tu2
import ads_mobile_sdk.um0
import ads_mobile_sdk.ur2
import ads_mobile_sdk.vn
import ads_mobile_sdk.w20
import ads_mobile_sdk.wv0
import ads_mobile_sdk.xu0
import ads_mobile_sdk.yr
import ads_mobile_sdk.zi3

import android.content.Context
import android.os.Bundle

import app.wire.D2_2
import app.wire.Y_2
import app.wire.y1_2

import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory

import java.security.cert.X509Certificate
import java.util.concurrent.CancellationException

import javax.net.ssl.SSLPeerUnverifiedException

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.TimeoutCancellationException

/** Zero-argument function whose body is chosen by [caseIndex]; [target] holds the captured value. */
class DispatchingLambda(
    @JvmField val caseIndex: Int,
    @JvmField val target: Any,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Fixes caseIndex at 20, so invoking calls block and requires it to return a List.
     */
    constructor(block: () -> Any?) : this(20, block)

    /**
     * Each branch is a separate result, and case 6 yields Unit.
     */
    override fun invoke(): Any? = when (caseIndex) {
        0 -> (target as J_2).let {
            val file = it.a_2()
            val absolutePath = file.absolutePath
            // J_2.j guards the shared set J_2.i, so the membership check and the add happen as one
            // step across threads.
            synchronized(J_2.j) {
                // Keys are absolute paths, so a relative and an absolute path to the same file
                // collide. A second registration throws IllegalStateException, and nothing in this
                // method removes a path.
                check(absolutePath !in J_2.i) {
                    "There are multiple DataStores active for the same file: $file. You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
                }
                J_2.i.add(absolutePath)
            }
            file
        }
        1 -> (target as bs3).let {
            // Default false; the result is cast to Boolean, so a non-Boolean return throws.
            it.c.a("gads:use_gma_profile:enabled", false, ao.`a$22`) as Boolean
        }
        2 -> (target as E0.j_2).let { j_2 ->
            val yr = (j_2.c as yr)
            val ht = (j_2.d as ht)
            "variations header: $yr, $ht"
        }
        3 -> (target as j01).let { j01 ->
            HsdpDeepLinkServiceFactory.create(j01.a_2)
        }
        // target must be a boxed Int here.
        4 -> "Creating Thread with priority offset ${target as Int}"
        5 -> (target as ji).let { ji ->
            i1.e_2(ji.a_2, 1)
        }
        6 -> (target as et0).let { et0 ->
            et0.a(pu.CLOSE_BUTTON)
            // Returns Unit explicitly, so only the side effect on et0 matters.
            Unit
        }
        7 -> (target as iq3).let { iq3 ->
            iq3.e.a(
                "gads:startup_webview_during_initialization:enabled",
                false,
                ao.`a$22`
            ) as Boolean
        }
        8 -> "CSRB buildClientSideAdUrlResult: ${target as Y_2}"
        9 -> (target as l11).let { l11 ->
            val baseSdkTaskBags = l11.a_2
            // The Boolean from e.a() selects which of two providers supplies the builder. The !!
            // throws NullPointerException if that provider yields null.
            val builder = if (baseSdkTaskBags.e.a() as Boolean) {
                baseSdkTaskBags.c.get()!! as D2_2
            } else {
                baseSdkTaskBags.b.get()!! as D2_2
            }
            // c is applied before b, and each is skipped when null.
            l11.c?.let { builder.a(it) }
            l11.b?.let { builder.a(it) }
            builder
        }
        10 -> (target as qv2).let { qv2 ->
            val signalJson = qv2.t
            "Ad Request Signals: $signalJson"
        }
        11 -> (target as w20).let { w20 ->
            val cronetProviderSelector = w20.g
            val aBoolean = ao.`a$22`
            val booleanFlagEvaluator = w20.b_3
            when {
                // With no selector, the result is the fallback flag, defaulting to true. It is
                // also true when the evaluator is absent or returns null.
                cronetProviderSelector == null -> booleanFlagEvaluator?.a(
                    "gads:use_cronet_fallback_provider_for_offline_client:enabled",
                    true,
                    aBoolean
                ) as Boolean? ?: true
                else -> {
                    val cronetProvider = cronetProviderSelector
                    // Comparing with != false means a missing evaluator or a null flag still calls
                    // cronetProvider.b().
                    if (booleanFlagEvaluator?.a(
                            "gads:initialize_device_tier_manager_in_cronet_provider:enabled",
                            true,
                            aBoolean
                        ) as Boolean? != false
                    ) {
                        cronetProvider.b()
                    }
                    // Falls back to jr0.B when there is no evaluator. With a threshold of 4, a
                    // reading of 3 or 4 gives true and 5 gives false.
                    val threshold = booleanFlagEvaluator?.let {
                        (it.a(
                            "gads:cronet_fallback_device_memory_threshold",
                            jr0.B,
                            vn.a,
                        ) as Number).toInt()
                    } ?: jr0.B
                    (cronetProvider.b.get() as ph0).getNumber() <= threshold
                }
            }
        }
        12 -> "CSRB buildSdkCoreAdUrlResult: ${target as fq}"
        13 -> "Pre break glass URL result: ${(target as xu0).b}"
        // Elvis binds tighter than ||. A true force_use_cronet in the bundle wins without reading
        // the flag, and a missing bundle counts as false.
        14 -> (target as t11).let { t11 ->
            (t11.d.a()?.f_3 as Bundle?)
                ?.getBoolean("force_use_cronet") ?: false
                    ||
                    t11.a.a(
                        "gads:use_cronet_for_http_client:enabled",
                        false,
                        ao.`a$22`
                    ) as Boolean
        }
        15 -> (target as um0).let { um0 ->
            val traceAttributes = mi3(ur2(), fh1(), tu2(), s8())
            // The trace comes from kz2.a with fresh attributes when ji3.b().a is null, and from
            // ji3.a otherwise.
            val trace = if (ji3.b().a == null) {
                kz2.a(um0.c, wv0.CUI_NAME_INIT_FIREBASE_ANALYTICS, emptyList(), traceAttributes)
            } else {
                ji3.a(wv0.CUI_NAME_INIT_FIREBASE_ANALYTICS, emptyList(), true)
            }
            trace.use {
                try {
                    val firebaseAnalytics = try {
                        if (um0.d.a(
                                "gads:firebase_analytics_integration:enabled",
                                true,
                                ao.`a$22`
                            ) as Boolean
                        ) {
                            // Loads the class named by um0.d.Q() by reflection and calls its
                            // static getInstance(Context), hence the null receiver.
                            Class.forName(um0.d.Q())
                                .getMethod("getInstance", Context::class.java)
                                .invoke(null, um0.a_2)
                        } else {
                            null
                        }
                    } catch (e: Exception) {
                        zi3.a(4, "Exception while getting Firebase Analytics SDK instance", e)
                        null
                    }
                    // Only an instance that is a pu0 is passed to zi3.a; the value is returned
                    // either way.
                    if (firebaseAnalytics is pu0) {
                        zi3.a(firebaseAnalytics, false)
                    }
                    firebaseAnalytics
                } catch (e: Throwable) {
                    // Report to the trace, then rethrow wrapped by failure kind.
                    trace.b(e)
                    // y1_2 is rethrown unchanged and skips trace.a.
                    if (e is y1_2) {
                        throw e
                    }
                    // TimeoutCancellationException and CancellationException skip trace.a and are
                    // wrapped below. dv0 is reported and rethrown as is, and anything else is
                    // wrapped in iu0.
                    if (e !is TimeoutCancellationException && e !is CancellationException) {
                        trace.a(e)
                    }
                    if (e is TimeoutCancellationException) {
                        // A timeout is checked before the general cancellation case. This keeps it
                        // mapped to lw0 rather than du0.
                        throw lw0(e)
                    }
                    if (e is CancellationException) {
                        throw du0(e)
                    }
                    if (e is dv0) {
                        throw e
                    }
                    throw iu0(e)
                }
            }
        }
        16 -> "Call to initialize WorkManager failed: ${target as Exception}"
        17 -> (target as cs0).let { cs0 ->
            val gmaWebViewContainer = cs0.G
            // Returns the a field of the WebView container held in cs0.G.
            gmaWebViewContainer.a
        }
        18 -> (target as androidx.lifecycle.K_2).let {
            androidx.lifecycle.z_2.f(it)
        }
        // The cast checks only that target is a List, not its element types.
        19 -> target as List<*>
        20 -> try {
            (target as () -> Any?)() as List<*>
        } catch (e: SSLPeerUnverifiedException) {
            // Only a peer-verification failure becomes an empty list. Other exceptions from block
            // propagate.
            emptyList<Any?>()
        }
        else -> (target as h3.k_2).let { connection ->
            val handshake = connection.e!!
            (handshake.a() as Iterable<*>).map { c -> c as X509Certificate }
        }
    }
}
