/*
 * Bundles the values needed to place an order into one object that can be passed between Android
 * components.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code from the constructor properties, so each listed property,
 * defaults included, is written and restored.
 */
@Parcelize
class GoOrderParam(
    val hid: Int,
    val gameId: Int,
    val rentHours: Int = 1,
    val repurchaseStatus: Int,
    val orderSource: Int,
    val firstGameZoneName:String,
    val orderAmount: Double,
    val depositMoney: Double,
    val ecValue: String,
    val off: String = "0",
    val autoPlaceOrder: Boolean=false,
    val backImage:String? = "",
): Parcelable
