// Stand-in for the billing library's u0_2: keeps the Typeface it is handed; nothing is bought here.
package com.google.android.gms.internal.play_billing

import android.graphics.Typeface

class u0_2 {
    var typeface: Typeface? = null

    fun b(typeface: Typeface) {
        this.typeface = typeface
    }
}
