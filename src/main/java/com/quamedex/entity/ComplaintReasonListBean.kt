package com.quamedex.entity

/**
 * Wraps the complaint reasons in a single field named list, which may be null.
 */
data class ComplaintReasonListBean(
    val list: List<ComplaintReason>? = null
)
