/*
 * Carries an order's identifiers with its restriction and ban details, as a Serializable value.
 */
package com.quamedex.entity

import java.io.Serializable

/**
 * limitStatus, banNum and banHourNum have no defaults, so every caller must pass them, even as
 * null. platformRechargeMinAmount defaults to 1000.0, and the text fields default to empty
 * strings.
 */
data class OrderResultVO constructor(var orderId: String? = null,var orderSaleId:String? = null,var platformRechargeMinAmount:Double = 1000.0,
                      val limitStatus: Int?, val banNum: Int?,
                      val banHourNum: Int?,val remainTime:String? = "",
                      val banContent:String? = "",
                      val banReason:String? = "",
                      val banTypeContent:String? = "" ,
                      val banHelpUrl:String? = ""):Serializable{

    /**
     * Lists all eleven constructor properties in declaration order.
     */
    override fun toString(): String {
        return "OrderResultVO(orderId=$orderId, orderSaleId=$orderSaleId, platformRechargeMinAmount=$platformRechargeMinAmount, limitStatus=$limitStatus, banNum=$banNum, banHourNum=$banHourNum, remainTime=$remainTime, banContent=$banContent, banReason=$banReason, banTypeContent=$banTypeContent, banHelpUrl=$banHelpUrl)"
    }

}
