// Stand-in for the network stack's tracing helper s3: begins the trace section that callers end.
package s3

import android.os.Trace

object a {
    fun a(name: String) = Trace.beginSection(name)
}
