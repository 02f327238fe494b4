/*
 * Carries a Total list beside total_num, a count stored separately rather than derived from it.
 */
package com.quamedex.modulerent.vo

data class Equip(
    val dt_id : String,
    val dt_img_type : String, //	图片样式
    val dt_name : String,
    val dt_show_type : String, //	显示样式
    val total_list : List<Total>,
    val total_num : Int
)
