package com.quamedex.modulerent.ui.search

import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.SearchHistoryTagsAdapter

/** 创建历史记录标签适配器 */
private val HistoryAdapterProvider: () -> SearchHistoryTagsAdapter = {
        SearchHistoryTagsAdapter(R.layout.rent_rv_item_search_history_tag_bg_white) }
