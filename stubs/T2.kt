// Stand-in for package T2, kotlinx.coroutines under other names: each member hands on to the real
// kotlinx-coroutines-core.
package T2

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withTimeout
import java.util.concurrent.CancellationException
import kotlin.time.Duration

typealias D_2 = CoroutineScope

typealias y0_2 = TimeoutCancellationException

class f0_2(val job: CompletableJob) {
    fun a(cause: CancellationException?) = job.cancel(cause)
}

class w_2(val code: Int) : Exception("failed with code $code")

object F_2 {
    fun e() = f0_2(Job())

    fun <T> f(scope: CoroutineScope, job: f0_2, block: suspend CoroutineScope.() -> T, mask: Int): Deferred<T> =
        scope.async(job.job, block = block)

    suspend fun <T> g(pending: List<Deferred<T>>) = pending.awaitAll()

    suspend fun <T> F(timeout: Duration, block: suspend CoroutineScope.() -> T) = withTimeout(timeout, block)
}
