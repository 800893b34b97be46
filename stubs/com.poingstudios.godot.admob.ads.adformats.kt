// Stand-in for the AdMob plugin's ad formats: each keeps what it is handed.
package com.poingstudios.godot.admob.ads.adformats

import android.app.Activity
import android.widget.FrameLayout
import org.godotengine.godot.Dictionary

class NativeOverlayAd {
    val received = ArrayList<Any?>()

    companion object {
        fun a(ad: NativeOverlayAd, data: Dictionary) {
            ad.received.add(data)
        }
    }
}

class Banner {
    val received = ArrayList<Any?>()

    companion object {
        fun f(data: Dictionary, names: Array<String>, banner: Banner) {
            banner.received.addAll(listOf(data, names))
        }

        fun e(banner: Banner, activity: Activity, layout: FrameLayout) {
            banner.received.addAll(listOf(activity, layout))
        }
    }
}
