package com.quamedex.modulerent.ui.search

import com.quamedex.modulerent.adapter.SearchHotTagsAdapter

/** 创建热门标签适配器 */
private val SearchHotAdapterProvider: () -> SearchHotTagsAdapter = { SearchHotTagsAdapter() }
