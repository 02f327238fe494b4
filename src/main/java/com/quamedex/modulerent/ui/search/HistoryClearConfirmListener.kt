/*
 * Clears the stored goods search history, reloads that same key, then has the search activity hide
 * its history panel once the dialog is confirmed.
 */
package com.quamedex.modulerent.ui.search

import androidx.fragment.app.DialogFragment
import com.quamedex.libcommon.utils.SearchHistory

/** 历史清空确认监听器 */
class HistoryClearConfirmListener(private val activity: GameSearchActivity) : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        SearchHistory.clearHistory("app_search_goods_history")
        SearchHistory.loadHistory("app_search_goods_history")
        with(activity) { hideHistoryPanel() }
    }
}
