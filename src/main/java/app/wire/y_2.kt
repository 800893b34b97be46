package app.wire

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

object y_2 {
    /** Fills [layout] with a view showing [text]. */
    fun l(context: Context, layout: ViewGroup, text: String) {
        layout.addView(TextView(context).apply { this.text = text })
    }
}
