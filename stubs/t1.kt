// Stand-in for package t1: an ad request, with its extras.
package t1

import android.os.Bundle

class n_2(val f_3: Bundle? = null)
