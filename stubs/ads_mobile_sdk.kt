// Stand-in for the ad SDK (package ads_mobile_sdk): not the SDK itself, only the members that the
// project's code calls, each doing the plain work its callers expect and keeping what it is given.
package ads_mobile_sdk

import android.content.Context
import android.util.Log
import android.view.InputEvent
import android.view.View
import android.view.ViewGroup
import app.wire.Y_2
import app.wire.g0_2
import app.wire.q0_2
import N1.b0_2
import t1.n_2
import java.security.MessageDigest
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Supplier
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/** Type tokens of flag values. */
object ao {
    val `a$7` = String::class
    val `a$22` = Boolean::class
    val a_2 = Duration::class
}

object vn {
    val a = Int::class
}

/** Flags: each key answers the value set for it, else the caller's default. */
class jr0 {
    val values = HashMap<String, Any?>()
    var collectionTimeout: Duration = 5.seconds
    var analyticsClassName = "com.google.firebase.analytics.FirebaseAnalytics"

    @Suppress("UNCHECKED_CAST")
    fun <T> a(key: String, default: T, type: Any): T = values.getOrDefault(key, default) as T

    fun A0() = collectionTimeout

    fun Q() = analyticsClassName

    companion object {
        const val B = 2048
    }
}

/** A value read when asked for. */
class Holder<T>(private val value: T) {
    fun a() = value
}

enum class hq { PRODUCTION, INTEGRATION_TEST }

object gq {
    var a = hq.PRODUCTION
}

enum class z63 { REQUIRED, OPTIONAL }

enum class e63 { SYNC, ASYNC }

enum class wd1 { INTERNAL_ERROR }

enum class pu { CLOSE_BUTTON }

enum class wv0 { CUI_NAME_ADREQUEST_SIGNALS, CUI_NAME_SIGNAL_UPDATE_SIGNALS, CUI_NAME_INIT_FIREBASE_ANALYTICS }

/** Signal ids; [a] rejects an id that is not one of them. */
enum class cw0 {
    S0, S1, S2, S3, S4, S5, S6, S7;

    companion object {
        fun a(id: Int) = entries[id]
    }
}

/** A signal source; callers subclass it with their own [collect]. */
abstract class g83(val a: z63, val b: e63, val d: Duration, private val id: cw0) {
    fun b() = this

    fun a() = id

    abstract suspend fun collect(): Y_2
}

/** A source that may give its signal directly through `f.k()`. */
abstract class er(a: z63, b: e63, d: Duration, id: cw0) : g83(a, b, d, id) {
    val f get() = this

    abstract fun k(): q0_2?
}

class u73(val a: cw0, val b: Any?, val c: Int)

class xu0(val b: Any?) : Y_2()

open class pu0 : Y_2()

class qu0(val a: Throwable, val b: Any?, val c: Any?, val d: Int) : pu0()

class tu0(val a: String, val b: wd1) : pu0()

class yu0(val a: Throwable, val b: Int) : pu0()

class s53(val a: String) : Exception(a)

open class dv0(cause: Throwable) : Exception(cause)

class iu0(cause: Throwable) : dv0(cause)

class lw0(cause: Throwable) : dv0(cause)

class du0(cause: Throwable) : dv0(cause)

class wo3(val a: Int) : Exception("error $a")

/** A trace span: [b] records the failure, [a] reports it. */
class Span(val name: wv0, val parent: Span?, val attributes: mi3?) : AutoCloseable {
    var failure: Throwable? = null
    val reported = ArrayList<Throwable>()

    fun b(e: Throwable) {
        failure = e
    }

    fun a(e: Throwable) {
        reported.add(e)
    }

    override fun close() {}
}

/** The current trace context: [a] is the open span, if any; [t] the signal being updated. */
object ji3 {
    var a: Span? = null
    var t: u73? = null
    val spans = ArrayList<Span>()

    fun a() = this

    fun b() = this

    fun e() = this

    fun a(name: wv0, links: List<Any?>, b: Boolean) = Span(name, a, null).also { spans.add(it) }
}

/** Starts a new root trace. */
object kz2 {
    fun a(tracer: Any?, name: wv0, links: List<Any?>, attributes: mi3) =
        Span(name, null, attributes).also { ji3.spans.add(it) }
}

class mi3(val a: ur2, val b: fh1, val c: tu2, val d: s8)

class ur2

class fh1

class tu2

class s8

/** Error reports. */
object zi3 {
    val reports = ArrayList<Any?>()

    fun a(code: Int, message: String, e: Throwable) {
        Log.w("Ads", "$code: $message", e)
        reports.add(e)
    }

    fun a(result: pu0, b: Boolean) {
        reports.add(result)
    }
}

object mu0 {
    fun a(message: () -> Any?) {
        Log.d("Ads", message().toString())
    }
}

/** Metrics reports: code, elapsed ms, exception. */
class qm1 {
    val reports = ArrayList<List<Any?>>()

    fun a(code: Int, elapsed: Long, e: Throwable?, extra: Any?) {
        reports.add(listOf(code, elapsed, e))
    }
}

class MetricsCollector(val a: qm1) {
    fun a(code: Int, elapsed: Long, e: Throwable) = a.a(code, elapsed, e, null)
}

/** Signs a task's version; throws [failure] when a caller sets one. */
class Signer(val c: MetricsCollector) {
    var failure: Exception? = null
    val signatures = ArrayList<ByteArray>()

    fun a(task: fm2): ByteArray {
        failure?.let { throw it }
        return MessageDigest.getInstance("SHA-256").digest(task.r().toByteArray())
    }

    fun a(signature: ByteArray) {
        signatures.add(signature)
    }
}

class w53(val a: Signer, val d: MetricsCollector) {
    val h = AtomicReference<String>()
}

class fm2(private val version: String) {
    val a get() = this

    fun r() = version
}

class Stats(val a: Set<g0_2>)

/** Touch signals: keeps each event and a copy of each stats map it is handed. */
open class a63(val g: Stats) {
    val events = ArrayList<InputEvent>()
    val stats = ArrayList<Map<Any?, Any?>>()

    open fun b(event: InputEvent) {
        events.add(event)
    }

    fun a(map: MutableMap<Any?, Any?>) {
        stats.add(HashMap(map))
    }
}

class ew1(val c: ViewGroup) {
    val d = AtomicBoolean()
}

/** Loader: requests handed to it run on [c]. */
class ot0(val c: Executor) {
    val requests = ArrayList<b0_2>()

    fun a(request: b0_2) {
        requests.add(request)
    }
}

class bs3(val c: jr0)

class iq3(val e: jr0)

class t11(val d: Holder<n_2?>, val a: jr0)

class um0(val a_2: Context, val c: Any?, val d: jr0)

class ph0(private val number: Int) {
    fun getNumber() = number
}

class CronetProviderSelector(val b: Supplier<ph0>) {
    var deviceTierInitialized = false

    fun b() {
        deviceTierInitialized = true
    }
}

class w20(val g: CronetProviderSelector?, val b_3: jr0?)

class TaskBags(val e: Holder<Boolean>, val c: Supplier<Any?>, val b: Supplier<Any?>)

class l11(val a_2: TaskBags, val c: Any?, val b: Any?)

class qv2(val t: String)

class fq

class yr

class ht

class j01(val a_2: Context)

class ji(val a_2: Any?)

class et0 {
    val pressed = ArrayList<pu>()

    fun a(button: pu) {
        pressed.add(button)
    }
}

class GmaWebViewContainer(val a: View)

class cs0(val G: GmaWebViewContainer)
