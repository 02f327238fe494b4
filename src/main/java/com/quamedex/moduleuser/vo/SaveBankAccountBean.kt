/*
 * Bundles bank account, card image and contact fields into one value; only userName accepts null.
 */
package com.quamedex.moduleuser.vo

data class SaveBankAccountBean(
	val bankId: String,
	val bankNumberImageUrl: String,
	val bankUserName: String,
	val cardNumberImageUrl: String,
	val userBankNumber: String,
	val userCardNumber: String,
	val userEmail: String,
	val userName: String?,
	val userPhone: String,
	val userZalo: String,
	val danaId: String,
	val userWhatsApp: String
)
