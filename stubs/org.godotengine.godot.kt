// Stand-in for the Godot engine (org.godotengine.godot): not an engine, only the calls that the
// project makes, each keeping what it is handed.
package org.godotengine.godot

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.c0_2

/**
 * An empty class here, unlike Godot's Dictionary, which is a HashMap of String keys to values.
 */
class Dictionary

interface GodotHost

class Godot {
    var host: GodotHost? = null
    val received = ArrayList<Any?>()

    companion object {
        val permissionResults = ArrayList<Any?>()

        fun z(godot: Godot, host: GodotHost) {
            godot.host = host
        }

        fun p(permissions: Array<String>, results: IntArray) {
            permissionResults.addAll(listOf(permissions, results))
        }

        fun s(godot: Godot, value: String) {
            godot.received.add(value)
        }

        fun o(godot: Godot, view: View, insets: c0_2) {
            godot.received.addAll(listOf(view, insets))
        }
    }
}

class GodotActivity {
    val received = ArrayList<Any?>()

    companion object {
        fun h(activity: GodotActivity, state: Bundle, intent: Intent) {
            activity.received.addAll(listOf(state, intent))
        }
    }
}
