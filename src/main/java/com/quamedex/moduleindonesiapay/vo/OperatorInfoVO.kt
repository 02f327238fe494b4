/*
 * Holds an operator's display name, its selection flag and a real name that defaults to an empty
 * string.
 */
package com.quamedex.moduleindonesiapay.vo

data class OperatorInfoVO(var uiName:String,
                          var isSelect: Boolean,
                          var realName:String=""){


}
