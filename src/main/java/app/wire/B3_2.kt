package app.wire

import N1.b0_2
import ads_mobile_sdk.ot0

/** Hands the request to the loader when run. */
class B3_2(private val loader: ot0, private val request: b0_2, attempt: Int, delay: Long, mode: Int) : Runnable {
    override fun run() = loader.a(request)
}
