/*
 * Checks that CallbackRunnable and MultiTaskRunnable kinds hand their arguments to host-side
 * targets: WebView start-up callbacks, the game engine with its activity and plugin signals, the
 * ad plugin and its formats, a billing object, a job service, and fragment transition helpers.
 * Each test runs the task synchronously and asserts what the target recorded, including the order
 * of arrival. Only the WebView start-up case without the feature needs the main looper idled
 * before its result arrives.
 */
package app.callbacks

import J1.l_2
import N1.x_2
import android.app.Activity
import android.app.job.JobParameters
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.c0_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.Operation
import androidx.fragment.app.e_2
import androidx.fragment.app.n_2
import androidx.fragment.app.z0_2
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewStartUpConfig
import androidx.webkit.WebViewStartUpResult
import app.tasks.MultiTaskRunnable
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.android.gms.internal.play_billing.u0_2
import com.poingstudios.godot.admob.ads.PoingGodotAdMob
import com.poingstudios.godot.admob.ads.adformats.Banner
import com.poingstudios.godot.admob.ads.adformats.NativeOverlayAd
import j0.u_2
import org.godotengine.godot.Dictionary
import org.godotengine.godot.Godot
import org.godotengine.godot.GodotActivity
import org.godotengine.godot.GodotHost
import org.godotengine.godot.plugin.GodotPlugin
import org.godotengine.godot.plugin.SignalInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow

@RunWith(RobolectricTestRunner::class)
class HostCallbacksTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun webViewStartUpDeliversSuccessWithOrWithoutTheStartUpFeature() {
        val results = ArrayList<WebViewStartUpResult>()
        val callback = object : WebViewCompat.WebViewStartUpCallback {
            override fun onSuccess(result: WebViewStartUpResult) {
                results.add(result)
            }
        }
        // With the start-up feature reported as supported, kind 7 delivers one result at once.
        u_2.r.supported = true
        MultiTaskRunnable(7, WebViewStartUpConfig(false), callback, context).run()
        assertEquals(1, results.size)
        u_2.r.supported = false
        // Without the feature the result is posted to the main looper, so the count stays at 1
        // until the looper is idled.
        MultiTaskRunnable(7, WebViewStartUpConfig(true), callback, context).run()
        assertEquals(1, results.size)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, results.size)
        val result = WebViewStartUpResult()
        // Kind 10 passes the given result object straight to onSuccess.
        CallbackRunnable(callback, 10, result).run()
        assertSame(result, results.last())
    }

    @Test
    fun engineCallbacksReachTheEngine() {
        val godot = Godot()
        val host = object : GodotHost {}
        val view = View(context)
        val insets = c0_2()
        // Kind 11 sets the engine's host, and kind 13 passes a string. MultiTaskRunnable kind 8
        // then passes the view and the insets, so received keeps the string, the view and the
        // insets in call order.
        CallbackRunnable(godot, 11, host).run()
        CallbackRunnable(godot, 13, "arg").run()
        MultiTaskRunnable(8, godot, insets, view).run()
        assertSame(host, godot.host)
        assertEquals(listOf("arg", view, insets), godot.received)

        val permissions = arrayOf("p")
        val grants = intArrayOf(0)
        // Kind 12 takes no engine instance and records the permissions and grants on the engine
        // class.
        CallbackRunnable(permissions, 12, grants).run()
        assertEquals(listOf(permissions, grants), Godot.permissionResults)

        val activity = GodotActivity()
        val state = Bundle()
        val intent = Intent()
        // Kind 9 hands the saved state and then the intent to the activity.
        MultiTaskRunnable(9, activity, state, intent).run()
        assertEquals(listOf(state, intent), activity.received)

        val info = SignalInfo()
        val args = arrayOf<Any?>(1)
        // Kind 0 emits a signal by name with its info and argument array, recorded on GodotPlugin
        // itself.
        MultiTaskRunnable(0, "signal", info, args).run()
        assertEquals(listOf("signal", info, args), GodotPlugin.emitted)
    }

    @Test
    fun adPluginCallbacksReachThePlugin() {
        val plugin = PoingGodotAdMob()
        // Here the string comes first and the plugin second; kind 8 delivers the string to the
        // plugin.
        CallbackRunnable("loaded", 8, plugin).run()
        assertEquals(listOf("loaded"), plugin.received)

        val ad = NativeOverlayAd()
        val data = Dictionary()
        // Kind 9 hands the dictionary to the native overlay ad.
        CallbackRunnable(ad, 9, data).run()
        assertEquals(listOf(data), ad.received)

        val banner = Banner()
        val names = arrayOf("name")
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val layout = FrameLayout(context)
        // Kinds 5 and 6 feed the same banner with different argument orders, and received keeps
        // data, names, activity and layout in run order.
        MultiTaskRunnable(5, data, names, banner).run()
        MultiTaskRunnable(6, banner, activity, layout).run()
        assertEquals(listOf(data, names, activity, layout), banner.received)
    }

    @Test
    fun libraryCallbacksReachTheirTargets() {
        val billing = u0_2()
        // Kind 0 sets the typeface on the billing object.
        CallbackRunnable(billing, 0, Typeface.DEFAULT).run()
        assertSame(Typeface.DEFAULT, billing.typeface)

        val service = Robolectric.setupService(JobInfoSchedulerService::class.java)
        // Kind 1 finishes the job and asks for no reschedule.
        CallbackRunnable(service, 1, Shadow.newInstanceOf(JobParameters::class.java)).run()
        assertTrue(shadowOf(service).isJobFinished)
        assertFalse(shadowOf(service).isRescheduleNeeded)

        val target = x_2()
        val callback = l_2()
        // Kind 2 passes the callback to x_2.u, which stores it in l.
        CallbackRunnable(target, 2, callback).run()
        assertSame(callback, target.l)
    }

    @Test
    fun fragmentTransitionsEndTheViewTransitionAndReadTheChosenCallback() {
        val container = FrameLayout(context)
        val child = View(context)
        container.addView(child)
        // startViewTransition keeps the removed child's parent set until the transition ends, so a
        // null parent afterwards shows that kind 1 ended it.
        container.startViewTransition(child)
        container.removeView(child)
        val effect = e_2(Operation(n_2(false)))
        MultiTaskRunnable(1, container, child, effect).run()
        assertNull(child.parent)
        // Kind 1 also completes the effect's operation, which records the effect in its completed
        // list.
        assertEquals(listOf(effect), effect.c.a_2.completed)

        val read = ArrayList<String>()
        fun record(name: String) = z0_2(object : Fragment() {
            override fun getEnterTransitionCallback(): Any? {
                read.add(name)
                return null
            }
        })
        val records = record("in") to record("out")
        // With n_2(true) the enter transition callback is read from the second record, and with
        // n_2(false) from the first, so read holds out before in.
        MultiTaskRunnable(2, records.first, records.second, n_2(true)).run()
        MultiTaskRunnable(2, records.first, records.second, n_2(false)).run()
        assertEquals(listOf("out", "in"), read)
    }
}
