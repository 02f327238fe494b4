package com.quamedex.modulerent.vo

/**
 * The option lists of the complex filter, one per filter key (tsfw, zhzt, price, pws, shfs); a
 * reset clears the picks of its list.
 */
data class FilterArrBean(
    val tsfw: List<AdvancedDataListBean>? = null,
    val zhzt: List<AdvancedDataListBean>? = null,
    val price: List<AdvancedDataListBean>? = null,
    val pws: List<AdvancedDataListBean>? = null,
    val shfs: List<AdvancedDataListBean>? = null
) {
    fun resetTsfw() = tsfw.unselect()
    fun resetZhzt() = zhzt.unselect()
    fun resetPrice() = price.unselect()
    fun resetPwsSelected() = pws.unselect()
    fun resetShfsSelected() = shfs.unselect()

    private fun List<AdvancedDataListBean>?.unselect() = this?.forEach { it.selected = false }
}
