/*
 * Subtracts doubles through their string forms, so 0.3 minus 0.1 gives exactly 0.2.
 */
package com.quamedex.libcommon.utils

import java.math.BigDecimal

object DecimalUtils {

    @JvmStatic
    fun subtract2(v1: Double, v2: Double): BigDecimal {
        return BigDecimal(v1.toString()).subtract(BigDecimal(v2.toString()))
    }
}
