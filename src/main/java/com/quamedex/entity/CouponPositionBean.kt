/*
 * Wraps a list of CouponBean items and uses a new empty list when none is given.
 */
package com.quamedex.entity

class CouponPositionBean(
    val items: List<CouponBean> = ArrayList()
)
