package com.quamedex.modulerent.ui.search

import com.quamedex.modulerent.adapter.RentSearchListAdapter

/** 创建搜索结果列表适配器 */
private val SearchListAdapterProvider: () -> RentSearchListAdapter = { RentSearchListAdapter() }
