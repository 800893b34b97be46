/*
 * Gathers signals from a set of sources into one shared CollectedSignals and returns a Y_2: xu0
 * wrapping the signals on success, or an error result (qu0, tu0 or yu0). collectAdRequestSignals
 * wraps collectSignals in a flag-driven timeout and a trace. collectSignals drops sources listed
 * in a flag, applies er sources that already hold a signal, then runs e63.ASYNC sources on
 * backgroundScope under one Job while the others run in order. Each of those goes through
 * collectSignal, which enforces a per-source timeout and turns a failed REQUIRED source into s53,
 * aborting the whole collection.
 */
package app.signals

import ads_mobile_sdk.ao
import ads_mobile_sdk.cw0
import ads_mobile_sdk.du0
import ads_mobile_sdk.dv0
import ads_mobile_sdk.e63
import ads_mobile_sdk.er
import ads_mobile_sdk.g83
import ads_mobile_sdk.gq
import ads_mobile_sdk.hq
import ads_mobile_sdk.iu0
import ads_mobile_sdk.ji3
import ads_mobile_sdk.jr0
import ads_mobile_sdk.lw0
import ads_mobile_sdk.pu0
import ads_mobile_sdk.qu0
import ads_mobile_sdk.s53
import ads_mobile_sdk.tu0
import ads_mobile_sdk.u73
import ads_mobile_sdk.wd1
import ads_mobile_sdk.wv0
import ads_mobile_sdk.xu0
import ads_mobile_sdk.yu0
import ads_mobile_sdk.z63
import ads_mobile_sdk.zi3

import app.wire.Y_2
import app.wire.g4
import app.wire.q0_2
import app.wire.y1_2

import t1.n_2

import java.util.concurrent.CancellationException
import kotlin.time.Duration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withTimeout

/**
 * All sources write into the same CollectedSignals, so later sources can overwrite or add to what
 * earlier ones wrote; baseRequest is handed to the emitter once per collectSignals call.
 */
class SignalCollector(
    val signalSourceConfigs: Set<g83>,
    uiScope: CoroutineScope,
    val backgroundScope: CoroutineScope,
    val flags: jr0,
    val baseRequest: n_2,
    val internalAdRequestEventEmitter: g4
) {
    suspend fun collectSignals(): Y_2 {
        internalAdRequestEventEmitter.a(baseRequest)
        val job = Job()
        val signals = CollectedSignals()
        // The flag is split on commas and each entry that fails toInt or cw0.a is dropped. For
        // "3,x,5", "x" throws and gives null, leaving cw0.a(3) and cw0.a(5). The default "" splits
        // to one empty entry, which fails toInt, so nothing is skipped.
        val signalIdsToSkip = flags.a("gad:signal_ids_to_skip", "", ao.`a$7`)
            .split(",")
            .toSet()
            .mapNotNull {
                try {
                    cw0.a(it.toInt())
                } catch (e: Exception) {
                    null
                }
            }
            .toSet()

        val directSources = ArrayList<er>()
        val remainingSources = ArrayList<g83>()
        // A source is skipped when its b().a() id is in the skip set. The rest are split by type
        // only, so er sources that are not skipped go to the direct loop first.
        for (source in signalSourceConfigs.filterNot { it.b().a() in signalIdsToSkip }) {
            if (source is er) {
                directSources.add(source)
            } else {
                remainingSources.add(source)
            }
        }

        // Sources that yield no signal directly are collected with the remaining ones.
        try {
            for (source in directSources) {
                // A null from k() sends the source to remainingSources, so it is classified as
                // async or sync with the others.
                val signal = source.f.k()
                if (signal == null) {
                    remainingSources.add(source)
                    continue
                }
                ji3.a(wv0.CUI_NAME_SIGNAL_UPDATE_SIGNALS, emptyList(), true).use { trace ->
                    try {
                        // u73 is built from the source's f.a() and assigned before the signal
                        // writes into signals.
                        ji3.a().e().t = u73(source.f.a(), null, 6)
                        signal.a(signals)
                    } catch (e: Throwable) {
                        trace.b(e)
                        // y1_2 is rethrown unchanged. TimeoutCancellationException and
                        // CancellationException are never passed to trace.a and are wrapped as lw0
                        // and du0. dv0 passes through as is, and anything else becomes iu0.
                        if (e is y1_2) {
                            throw e
                        }
                        if (e !is TimeoutCancellationException && e !is CancellationException) {
                            trace.a(e)
                        }
                        if (e is TimeoutCancellationException) {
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
        } catch (e: Exception) {
            // Every error return calls job.cancel() first. The success path never does.
            job.cancel()
            // Any Exception escaping the direct loop ends collection here, so no remaining source
            // is collected.
            return qu0(e, null, null, 6)
        }

        val asyncSources = ArrayList<g83>()
        val syncSources = ArrayList<g83>()
        for (source in remainingSources) {
            // Only e63.ASYNC goes to the background scope. Every other value runs sequentially on
            // the caller's coroutine.
            if (source.b == e63.ASYNC) {
                asyncSources.add(source)
            } else {
                syncSources.add(source)
            }
        }

        // Async sources are launched under job before the sync ones run, so both overlap. awaitAll
        // then waits for all of them.
        val pendingSignals = asyncSources.map { source ->
            backgroundScope.async(job) { collectSignal(source, signals) }
        }

        try {
            for (source in syncSources) {
                collectSignal(source, signals)
            }
            // awaitAll rethrows the first failure among the deferreds, so an s53 from an async
            // REQUIRED source is caught below just like a sync one.
            pendingSignals.awaitAll()
        } catch (e: s53) {
            job.cancel()
            // A required-source failure maps to tu0 with wd1.INTERNAL_ERROR. Any other Exception
            // falls to qu0.
            return tu0(e.a, wd1.INTERNAL_ERROR)
        } catch (e: Exception) {
            job.cancel()
            return qu0(e, null, null, 6)
        }
        // Optional sources that failed or timed out are simply absent from signals.
        return xu0(signals)
    }

    /**
     * emitter.f() runs whenever collectSignals returns within flags.A0(), even if it returns an
     * error result. Only a timeout of that whole call skips it and yields yu0(e, 1) instead.
     */
    @Throws(iu0::class)
    suspend fun collectAdRequestSignals(): Y_2 =
        ji3.a(wv0.CUI_NAME_ADREQUEST_SIGNALS, emptyList(), true).use { trace ->
            try {
                val result: Y_2 = try {
                    val collected: Y_2 = withTimeout(flags.A0()) { collectSignals() }
                    internalAdRequestEventEmitter.f()
                    collected
                } catch (e: TimeoutCancellationException) {
                    // Catching the timeout here returns a result instead of reaching the outer
                    // handler, which would wrap it as lw0.
                    yu0(e, 1)
                }
                // Only pu0 results are passed to zi3.a. Other results are returned untouched.
                if (result is pu0) {
                    zi3.a(result, false)
                }
                result
            } catch (e: Throwable) {
                trace.b(e)
                if (e is y1_2) {
                    throw e
                }
                if (e !is TimeoutCancellationException && e !is CancellationException) {
                    trace.a(e)
                }
                if (e is TimeoutCancellationException) {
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

    /**
     * Failures of sources that are not REQUIRED are dropped without effect on signals. Only an xu0
     * result is applied, by casting its b to q0_2.
     */
    suspend fun collectSignal(signalSource: g83, signals: CollectedSignals) {
        val result: Y_2 = try {
            // Integration tests may raise the per-source timeout through a flag.
            val timeout: Duration = if (gq.a == hq.INTEGRATION_TEST) {
                // The flag only raises the timeout. With d = 200 ms, a flag of 1000 ms gives 1000
                // ms, while 100 ms keeps 200 ms. A zero flag leaves d unchanged.
                if (flags.a("gads:integration_signal_timeout:ms", Duration.ZERO, ao.a_2) > Duration.ZERO) {
                    maxOf(signalSource.d, flags.a("gads:integration_signal_timeout:ms", Duration.ZERO, ao.a_2))
                } else {
                    signalSource.d
                }
            } else {
                signalSource.d
            }
            // A timeout here throws TimeoutCancellationException, an Exception, so it is caught
            // below and becomes a qu0 like any other failure.
            withTimeout(timeout) { signalSource.collect() }
        } catch (e: Exception) {
            qu0(e, null, null, 6)
        }

        if (result is xu0) {
            ji3.a(wv0.CUI_NAME_SIGNAL_UPDATE_SIGNALS, emptyList(), true).use { trace ->
                try {
                    ji3.a().e().t = u73(signalSource.b().a(), null, 6)
                    (result.b as q0_2).a(signals)
                } catch (e: Throwable) {
                    trace.b(e)
                    if (e is y1_2) {
                        throw e
                    }
                    if (e !is TimeoutCancellationException && e !is CancellationException) {
                        trace.a(e)
                    }
                    if (e is TimeoutCancellationException) {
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
        } else if (result is pu0 && signalSource.a == z63.REQUIRED) {
            // The message names the source id's enum name and the failed result's string form.
            throw s53("Required signal with id " + signalSource.b().a().name + " failed: " + result)
        }
    }
}
