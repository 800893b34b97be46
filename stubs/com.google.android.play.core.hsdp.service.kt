// Stand-in for Play's HsdpDeepLinkServiceFactory: builds a service for the context.
package com.google.android.play.core.hsdp.service

import android.content.Context

class HsdpDeepLinkServiceFactory(val context: Context) {
    companion object {
        fun create(context: Context) = HsdpDeepLinkServiceFactory(context)
    }
}
