package com.quamedex.moduleorder.vo

import com.google.gson.annotations.SerializedName

/**
 *    @desc   :   安全防御
 */
data class GameSecurityDefenseVO(
    @SerializedName("black_list")var blackToolsList : ArrayList<AutoLoginBlackToolsVO>? = null,
    @SerializedName("white_list")var whiteToolsList : ArrayList<AutoLoginWhiteToolsVO>? = null,
    @SerializedName("white_root")var writeRoot: Int)
