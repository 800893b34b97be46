// Stand-in for Firebase Analytics: an instance for a context, nothing sent.
package com.google.firebase.analytics

import android.content.Context

class FirebaseAnalytics(val context: Context) {
    companion object {
        /**
         * A new instance comes back on every call here, unlike Firebase Analytics, which hands out
         * one shared instance.
         */
        @JvmStatic
        fun getInstance(context: Context) = FirebaseAnalytics(context)
    }
}
