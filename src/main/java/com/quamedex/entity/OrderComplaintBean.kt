/*
 * Mutable complaint record where only complaintRemark and complaintContent must be supplied; the
 * rest default to empty strings, zero or null.
 */
package com.quamedex.entity

data class OrderComplaintBean(
    var orderId: String = "",
    var complaintRemark: String,
    var complaintContent: String,
    var reasonPics: String = "",
    var complaintContentId: String = "",
    var complainType: Int = 0,
    var tradeType: Int = 0,
    var autoComplainErrorInfo: AutoComplainErrorInfo? = null,
)
