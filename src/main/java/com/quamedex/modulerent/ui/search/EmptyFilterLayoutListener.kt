package com.quamedex.modulerent.ui.search

import com.noober.background.view.BLLinearLayout

/** 筛选空布局监听器 */
private val EmptyFilterLayoutListener: (BLLinearLayout) -> Unit = {
    // 空实现
}
