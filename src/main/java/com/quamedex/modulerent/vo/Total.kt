package com.quamedex.modulerent.vo

/**
 * 鎸戞垬璐圭敤锛屽け璐ラ噾棰濇ā鍨侹ean
 * @param gd_id 瀹濈煶id杩欓噷鍙兘鏄帰璧?
 * @param gd_img 瀹濈煶鍥剧墖
 * @param gd_name    瀹濈煶鍚嶇О
 * @param gd_num    鍏戞崲娴佹按(鍏戞崲閲忥級
 * @param gd_worth   瀹濈煶浠峰€?
 */

data class Total( val gd_id: String,  val gd_img: String,  val gd_name: String,  val gd_num: String,  val gd_worth: String)
