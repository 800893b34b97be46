// Stand-in for the Godot plugin API: keeps the signals that plugins emit.
package org.godotengine.godot.plugin

class SignalInfo

object GodotPlugin {
    val emitted = ArrayList<Any?>()

    fun a(name: String, info: SignalInfo, args: Array<Any?>) {
        emitted.addAll(listOf(name, info, args))
    }
}
