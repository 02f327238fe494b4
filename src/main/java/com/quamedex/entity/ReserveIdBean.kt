/*
 * Reservation identifiers; the reserveOrComplain code decides whether reserving is allowed or
 * stopped.
 */
package com.quamedex.entity

data class ReserveIdBean(val reserveId: String?, val complainOrderId: String?, val reserveOrComplain: Int?) {
    fun canReserve(): Boolean {
        return reserveOrComplain != null && reserveOrComplain == 0;
    }

    fun stopReserve(): Boolean {
        // A null code gives false here and in canReserve.
        return reserveOrComplain != null && reserveOrComplain == 2;
    }
}
