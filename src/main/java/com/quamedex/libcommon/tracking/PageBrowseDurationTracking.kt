/*
 * Adds up how long each page, keyed by a string the caller chooses, stays visible. pageVisible
 * records a start time, and pageInvisible adds the elapsed milliseconds to that page's total.
 * finishTracking passes the total in seconds to a callback and forgets the page. Time counts only
 * when pageVisible is followed by pageInvisible.
 */
package com.quamedex.libcommon.tracking

import com.quamedex.libcommon.extension.millisToSeconds
import dsl.DslBlock

/**
 * 浏览时间追踪数据埋点工具
 */
object PageBrowseDurationTracking {

    //上次统计开始
    private val pageTracking = mutableMapOf<String, Long>()

    //累计浏览时长
    private val pageBrowseDuration = mutableMapOf<String, Long>()

    fun clear() {}

    /**
     * 页面显示时间统计
     */
    fun pageVisible(page: String) {
        // Calling this twice before pageInvisible overwrites the start time, so the earlier
        // stretch of time is never counted.
        pageTracking[page] = System.currentTimeMillis()
    }

    /**
     * 页面隐藏时间统计
     */
    fun pageInvisible(page: String) {
        // Without an earlier pageVisible, remove returns null and nothing is added. Example:
        // visible at 1000 and invisible at 4000 adds 3000; a later stretch from 5000 to 6500
        // brings the total to 4500.
        pageTracking.remove(page)?.let { startTime ->
            val duration = System.currentTimeMillis() - startTime
            if (pageBrowseDuration.containsKey(page)) {
                pageBrowseDuration[page] = duration + (pageBrowseDuration[page] ?: 0L)
            } else {
                pageBrowseDuration[page] = duration
            }
        }
    }

    /**
     * 退出页面时获取页面浏览时长
     */
    fun finishTracking(page: String, completion: DslBlock) {
        // completion runs only when a duration has been accumulated. Both maps are cleared
        // after reporting, in seconds.
        pageBrowseDuration[page]?.let {
            completion.invoke(it.millisToSeconds())
            pageTracking.remove(page)
            pageBrowseDuration.remove(page)
        }
    }
}
