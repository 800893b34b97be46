// Stand-in for package c0: the listener that touch events are handed to.
package c0

import android.view.MotionEvent

fun interface a {
    fun a(event: MotionEvent)
}
