/*
 * Carries one lease order parsed from JSON, where @SerializedName maps keys such as hid, title and
 * zt onto differently named properties.
 */
package com.quamedex.moduleuser.vo

import com.google.gson.annotations.SerializedName

/**
 * Not every parameter has a default, so Gson creates this without calling the constructor, and
 * absent numeric keys read as 0.
 */
data class LeaseOrderListBean(
    val id: String? = null,
    @SerializedName("hid")
    val rentId: String? = null,
    @SerializedName("title")
    val pn: String? = null,
    @SerializedName("hours")
    val hours: String? = null,
    val realmoney: Double,
    @SerializedName("bzmoney")
    val bz_money: Double,
    @SerializedName("zone_name")
    val gameZoneName: String?,
    @SerializedName("server_name")
    val gameServerName: String?,
    val addtime: String?,
    val imgurl: String?,
    @SerializedName("zt")
    val status: Int,
    @SerializedName("zt_str")
    val statusName: String?

)
