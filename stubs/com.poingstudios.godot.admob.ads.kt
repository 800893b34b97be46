// Stand-in for the AdMob plugin's PoingGodotAdMob: keeps what it is handed.
package com.poingstudios.godot.admob.ads

class PoingGodotAdMob {
    val received = ArrayList<Any?>()

    companion object {
        fun d(signal: String, plugin: PoingGodotAdMob) {
            plugin.received.add(signal)
        }
    }
}
