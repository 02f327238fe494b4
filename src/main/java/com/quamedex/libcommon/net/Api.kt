package com.quamedex.libcommon.net

import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libcommon.R
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The backend's address and the web pages it serves. The address is the string resource
 * api_base_url (the stand-in on this machine); the system property of the same name overrides it,
 * and is read on every use.
 */
object Api {

    @JvmStatic
    val baseUrl: String
        get() = System.getProperty("api_base_url")
            ?: DFContextPotion.currentContext.getString(R.string.api_base_url)

    /** Host and port of [baseUrl]. */
    @JvmStatic
    val apiDomain: String
        get() = baseUrl.toHttpUrl().let { "${it.host}:${it.port}" }

    private fun page(name: String) = "${baseUrl}h5/$name"

    @JvmStatic
    fun userAgreementUrl() = page("user-agreement")

    @JvmStatic
    fun privacyPolicyUrl() = page("privacy-policy")

    @JvmStatic
    fun clientServiceUrl() = page("customer-service")

    @JvmStatic
    fun complaintRulesUrl() = page("complaint-rules")

    @JvmStatic
    fun depositRulesUrl() = page("deposit-rules")

    @JvmStatic
    fun orderSaleNoticeUrl() = page("order-sale-notice")

    @JvmStatic
    fun accountLogoutNoticeUrl() = page("account-logout-notice")

    @JvmStatic
    fun inviteLandingUrl() = page("invite")
}
