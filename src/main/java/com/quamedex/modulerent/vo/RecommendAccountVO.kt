/*
 * Plain data holder for one account listing, where money, hours, rank and point values are kept as
 * strings, countdown is the only Int, and the list fields hold image URLs, tags and Equip entries.
 */
package com.quamedex.modulerent.vo

data class RecommendAccountVO(
    val account_tag_list: List<Any>,
    val c_rank: String,
    val countdown: Int,
    val cover_img: List<String>,
    val cover_layout: String,
    val credit_point: String,
    val custom_cover_img: List<Any>,
    val equip: List<Equip>,
    val gid: String,
    val id: String,
    val img_url: String,
    val max_hours: String,
    val min_hours: String,
    val pmoney: String,
    val pn: String,
    val total_worth: String,
    val xdzt: String,
    val zt: String
)
