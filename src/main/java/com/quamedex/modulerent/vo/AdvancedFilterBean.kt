/*
 * Groups a filter's entries; every field, including the list, may be null.
 */
package com.quamedex.modulerent.vo

data class AdvancedFilterBean(
        val id : String?,
        val dt_name : String?,
        val multi_choose : String?,
        val dataList: List<AdvancedDataListBean>?
)
