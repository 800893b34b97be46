// Stand-in for the network stack's public API (org.chromium.net): the request, its user callback,
// response info and exception types.
package org.chromium.net

import java.io.IOException

open class UrlResponseInfo

open class CronetException(message: String, cause: Throwable?) : IOException(message, cause)

abstract class UrlRequest {
    /** The user's callback; each call does nothing unless overridden. */
    open class Callback {
        /**
         * Every callback here is an open no-op, unlike Cronet, where onRedirectReceived,
         * onSucceeded and onFailed are abstract and only onCanceled has an empty default.
         */
        open fun onRedirectReceived(request: UrlRequest, info: UrlResponseInfo, location: String?) {}

        open fun onSucceeded(request: UrlRequest, info: UrlResponseInfo) {}

        open fun onFailed(request: UrlRequest, info: UrlResponseInfo, error: CronetException) {}

        open fun onCanceled(request: UrlRequest, info: UrlResponseInfo) {}
    }
}
