/*
 * Adds canOrder to the status bean, where a null status means ordering is not allowed.
 */
@file:JvmName("CheckPlaceStatusBeanKt")

package com.quamedex.entity

fun CheckPlaceStatusBean.canOrder(): Boolean {
    return playmateStatus?.run {
        this == 0
    } ?: false
}
