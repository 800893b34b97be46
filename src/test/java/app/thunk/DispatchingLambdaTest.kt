/*
 * Checks DispatchingLambda, built from a kind number and a target and run with invoke. The kinds
 * cover a data store file guard, flag-driven decisions, the Cronet fallback choice, a log message,
 * a builder, an analytics lookup, certificate chains and several object lookups. Flags come from
 * jr0 instances whose values map each test fills. Global state such as J_2's active path set,
 * ji3's spans and current span, and zi3's reports carries over between calls, so some assertions
 * read the last entry.
 */
package app.thunk

import ads_mobile_sdk.CronetProviderSelector
import ads_mobile_sdk.GmaWebViewContainer
import ads_mobile_sdk.Holder
import ads_mobile_sdk.TaskBags
import ads_mobile_sdk.bs3
import ads_mobile_sdk.cs0
import ads_mobile_sdk.et0
import ads_mobile_sdk.iq3
import ads_mobile_sdk.j01
import ads_mobile_sdk.ji
import ads_mobile_sdk.ji3
import ads_mobile_sdk.jr0
import ads_mobile_sdk.l11
import ads_mobile_sdk.ph0
import ads_mobile_sdk.pu
import ads_mobile_sdk.t11
import ads_mobile_sdk.um0
import ads_mobile_sdk.w20
import ads_mobile_sdk.wv0
import ads_mobile_sdk.xu0
import ads_mobile_sdk.zi3
import android.os.Bundle
import android.view.View
import androidx.lifecycle.K_2
import androidx.lifecycle.z_2
import app.wire.D2_2
import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory
import com.google.firebase.analytics.FirebaseAnalytics
import h3.Handshake
import h3.k_2
import i1.e_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import t1.n_2
import java.io.File
import java.security.KeyStore
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

@RunWith(RobolectricTestRunner::class)
class DispatchingLambdaTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Builds a fresh flag holder with only the given keys set.
     */
    private fun flags(vararg values: Pair<String, Any>) = jr0().apply { this.values.putAll(values) }

    @Test
    fun dataStoreFileIsSingleForItsAbsolutePath() {
        // The nanoTime suffix gives each run a new path, so J_2's shared path set never holds it
        // from an earlier run.
        val file = File("store-${System.nanoTime()}")
        // Kind 0 records the file's absolute path and returns the file.
        assertSame(file, DispatchingLambda(0, J_2(file)).invoke())
        val second = assertThrows(IllegalStateException::class.java) {
            // A different File object with the same absolute path is refused, because the check
            // compares paths.
            DispatchingLambda(0, J_2(File(file.absolutePath))).invoke()
        }
        assertTrue(second.message!!.startsWith("There are multiple DataStores active for the same file"))
    }

    @Test
    fun flagDecisionsFollowTheirFlags() {
        // Kind 1 is true when its flag is set, and kind 7 is false with default flags.
        assertEquals(true, DispatchingLambda(1, bs3(flags("gads:use_gma_profile:enabled" to true))).invoke())
        assertEquals(false, DispatchingLambda(7, iq3(jr0())).invoke())

        // force_use_cronet in the request's bundle makes kind 14 true even with default flags.
        val forced = Holder<n_2?>(n_2(Bundle().apply { putBoolean("force_use_cronet", true) }))
        assertEquals(true, DispatchingLambda(14, t11(forced, jr0())).invoke())
        // With no request, kind 14 follows the use_cronet_for_http_client flag alone.
        assertEquals(false, DispatchingLambda(14, t11(Holder(null), jr0())).invoke())
        val cronetFlag = flags("gads:use_cronet_for_http_client:enabled" to true)
        assertEquals(true, DispatchingLambda(14, t11(Holder(null), cronetFlag)).invoke())
    }

    @Test
    fun cronetFallbackFollowsSelectorFlagsAndThreshold() {
        // Kind 11 is true with no selector and no flags, and false once the fallback flag is
        // turned off.
        assertEquals(true, DispatchingLambda(11, w20(null, null)).invoke())
        val noFallback = flags("gads:use_cronet_fallback_provider_for_offline_client:enabled" to false)
        assertEquals(false, DispatchingLambda(11, w20(null, noFallback)).invoke())

        // Device memory equal to jr0.B still allows the fallback, and the device tier manager is
        // initialised.
        val atThreshold = CronetProviderSelector { ph0(jr0.B) }
        assertEquals(true, DispatchingLambda(11, w20(atThreshold, null)).invoke())
        assertTrue(atThreshold.deviceTierInitialized)

        // 600 exceeds the 512 threshold set by the flag, so the fallback is refused, and with the
        // tier flag off the manager stays uninitialised.
        val overThreshold = CronetProviderSelector { ph0(600) }
        val lowThreshold = flags(
            "gads:initialize_device_tier_manager_in_cronet_provider:enabled" to false,
            "gads:cronet_fallback_device_memory_threshold" to 512,
        )
        assertEquals(false, DispatchingLambda(11, w20(overThreshold, lowThreshold)).invoke())
        assertFalse(overThreshold.deviceTierInitialized)
    }

    @Test
    fun logMessageIsBuiltFromTheTarget() {
        // Kind 13 puts the fixed prefix before xu0's value.
        assertEquals("Pre break glass URL result: ok", DispatchingLambda(13, xu0("ok")).invoke())
    }

    @Test
    fun builderComesFromTheFlaggedProviderWithPartsApplied() {
        val fromC = D2_2()
        val fromB = D2_2()
        // When the Holder is true the c provider is used and both parts are applied in c, b order;
        // when it is false the b provider is used and the null part is skipped.
        assertSame(fromC, DispatchingLambda(9, l11(TaskBags(Holder(true), { fromC }, { fromB }), "c", "b")).invoke())
        assertEquals(listOf("c", "b"), fromC.parts)
        assertSame(fromB, DispatchingLambda(9, l11(TaskBags(Holder(false), { fromC }, { fromB }), null, "b")).invoke())
        assertEquals(listOf("b"), fromB.parts)
    }

    @Test
    fun analyticsInstanceComesFromTheNamedClassOrIsNull() {
        val flags = jr0()
        // Kind 15 creates the analytics instance with the context, and with no current span set
        // the new span has no parent.
        val instance = DispatchingLambda(15, um0(context, null, flags)).invoke() as FirebaseAnalytics
        assertSame(context, instance.context)
        assertNull(ji3.spans.last().parent)

        // An unknown class name makes the lookup return null and report ClassNotFoundException.
        // Setting ji3.a first makes the new span its child, and the finally clears that global for
        // later tests.
        flags.analyticsClassName = "missing.Analytics"
        val current = ji3.a(wv0.CUI_NAME_ADREQUEST_SIGNALS, emptyList(), true)
        ji3.a = current
        try {
            assertNull(DispatchingLambda(15, um0(context, null, flags)).invoke())
        } finally {
            ji3.a = null
        }
        assertTrue(zi3.reports.last() is ClassNotFoundException)
        assertSame(current, ji3.spans.last().parent)

        // With the analytics integration flag off, kind 15 returns null.
        flags.values["gads:firebase_analytics_integration:enabled"] = false
        assertNull(DispatchingLambda(15, um0(context, null, flags)).invoke())
    }

    @Test
    fun certificateChains() {
        val chain = listOf("certificate")
        // Kind 19 returns the chain itself. The lambda form returns the lambda's result, and an
        // SSLPeerUnverifiedException gives an empty list.
        assertSame(chain, DispatchingLambda(19, chain).invoke())
        assertSame(chain, DispatchingLambda { chain }.invoke())
        assertEquals(emptyList<Any>(), DispatchingLambda { throw SSLPeerUnverifiedException("peer") }.invoke())

        // A real certificate from the platform's default trust store lets kind 21 be checked
        // reading it back from the handshake.
        val trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        trust.init(null as KeyStore?)
        val certificate = (trust.trustManagers[0] as X509TrustManager).acceptedIssuers.first()
        assertEquals(listOf(certificate), DispatchingLambda(21, k_2(Handshake(listOf(certificate)))).invoke())
    }

    @Test
    fun lookupsBuildFromTheirTarget() {
        // Kind 3 builds the deep link factory from the context, and kind 5 wraps the value in an
        // e_2.
        val factory = DispatchingLambda(3, j01(context)).invoke() as HsdpDeepLinkServiceFactory
        assertSame(context, factory.context)
        assertEquals("value", (DispatchingLambda(5, ji("value")).invoke() as e_2).a)

        val ad = et0()
        // Kind 6 returns Unit after pressing the close button once.
        assertSame(Unit, DispatchingLambda(6, ad).invoke())
        assertEquals(listOf(pu.CLOSE_BUTTON), ad.pressed)

        val view = View(context)
        // Kind 17 returns the view held by the container, and kind 18 wraps the owner in a z_2.
        assertSame(view, DispatchingLambda(17, cs0(GmaWebViewContainer(view))).invoke())
        val owner = K_2()
        assertSame(owner, (DispatchingLambda(18, owner).invoke() as z_2).a)
    }
}
