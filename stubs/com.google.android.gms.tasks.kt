// Stand-in for Play services' TaskCompletionSource: keeps the result it is given.
package com.google.android.gms.tasks

class TaskCompletionSource<T> {
    var task: T? = null

    /**
     * A second call overwrites the result here, unlike Play services, where setting the result of
     * a completed task throws.
     */
    fun setResult(result: T) {
        task = result
    }
}
