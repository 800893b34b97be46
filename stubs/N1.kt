// Stand-in for library package N1: a load request and the object that takes l_2 callbacks.
package N1

import J1.l_2

class b0_2

class x_2 {
    var l: l_2? = null

    fun u(l: l_2) {
        this.l = l
    }
}
