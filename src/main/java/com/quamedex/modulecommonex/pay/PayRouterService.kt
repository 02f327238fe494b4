/*
 * Declares an ARouter provider that opens payment flows in a given FragmentManager. The balance,
 * coupon and discount variants share the money, balance, order type, order number and optional
 * Bundle parameters, and all amounts are Doubles. Phone-card payment instead takes a
 * PhonecardPayInfo and reports back through a callback whose argument is untyped.
 */
package com.quamedex.modulecommonex.pay

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider
import com.quamedex.entity.PhonecardPayInfo

interface PayRouterService : IProvider {
    /**
     * openPayWithBalance and openPayWithDiscount have identical signatures, so only the method
     * name chooses the flow.
     */
    fun openPayWithBalance(
        fragmentManager: FragmentManager,
        money: Double,
        balance: Double,
        discountAvailable: Double,
        amount: Double,
        orderType: Int,
        orderNumber: String,
        bundle: Bundle?
        )
    fun openPayWithCoupon(
        fragmentManager: FragmentManager,
        money: Double,
        balance: Double,
        count:Double,
        orderType: Int,
        orderNumber: String,
        bundle: Bundle?
    )
    fun openPayWithDiscount(
        fragmentManager: FragmentManager,
        money: Double,
        balance: Double,
        discountAvailable: Double,
        amount: Double,
        orderType: Int,
        orderNumber: String,
        bundle: Bundle?
    )
    fun openPhonecardPay(
        fragmentManager: FragmentManager,
        bean: PhonecardPayInfo,
        callback: (Any?) -> Unit
    )
}
