/*
 * Defines the fixed analytics event codes, each pairing a code string with a Chinese description
 * of the funnel step it marks. A code is a leading letter (shelf, recharge, login or advertising)
 * followed by a two-digit area, a two-digit stage and a two-digit step. Entries hold no behaviour,
 * so callers read code and desc directly.
 */
package com.quamedex.entity

/**
 *desc    A开头的是货架，R开头的是充值，L开头的是登录，G开头的是广告
 */
enum class EventCodeEnum(val code: String, val desc: String) {

    // 货架
    ACCOUNT_SEAT_CONVERSION_EXPOSURE("A010101", "货架-租号(出租+交易)-转化分析-货架曝光(首页为你推荐)"),
    /**
     * Each listing surface has two entries: an exposure code and an enter-detail code one step
     * above it. For example, A010101 marks exposure on the home recommendations and A010102 marks
     * entering the detail page from there.
     */
    ACCOUNT_SEAT_CONVERSION_ENTER_DETAIL("A010102", "货架-租号(出租+交易)-转化分析-进入货架详情(首页为你推荐)"),
    ACCOUNT_SEAT_CONVERSION_EXPOSURE_GAME("A010103", "货架-租号(出租+交易)-转化分析-货架曝光(游戏货架列表页)"),
    ACCOUNT_SEAT_CONVERSION_ENTER_DETAIL_GAME("A010104", "货架-租号(出租+交易)-转化分析-进入货架详情(游戏货架列表页)"),
    ACCOUNT_SEAT_CONVERSION_EXPOSURE_ATTRIBUTE("A010105", "货架-租号(出租+交易)-转化分析-货架曝光(游戏货架列表页热门装备专区)"),
    ACCOUNT_SEAT_CONVERSION_ENTER_DETAIL_ATTRIBUTE("A010106", "货架-租号(出租+交易)-转化分析-进入货架详情(游戏货架列表页热门装备专区)"),
    ACCOUNT_SEAT_CONVERSION_EXPOSURE_TOPIC("A010107", "货架-租号(出租+交易)-转化分析-货架曝光(游戏货架列表页货架主题专区)"),
    ACCOUNT_SEAT_CONVERSION_ENTER_DETAIL_TOPIC("A010108", "货架-租号(出租+交易)-转化分析-进入货架详情(游戏货架列表页货架主题专区)"),

    ACCOUNT_SEAT_CONVERSION_EXPOSURE_SEARCH("A010100", "货架-租号(出租+交易)-转化分析-货架曝光(搜索结果页)"),
    ACCOUNT_SEAT_CONVERSION_ENTER_DETAIL_SEARCH("A010110", "货架-租号(出租+交易)-转化分析-进入货架详情(搜索结果页)"),

    ACCOUNT_SEAT_CONVERSION_EXPOSURE_VIDEO("A010111", "货架-租号(出租+交易)-转化分析-货架曝光(视频流)"),
    ACCOUNT_SEAT_CONVERSION_ENTER_DETAIL_VIDEO("A010112", "货架-租号(出租+交易)-转化分析-进入货架详情(视频流)"),

    ACCOUNT_SEAT_CONVERSION_EXPOSURE_RECOMMEND("A010113", "货架-租号(出租+交易)-转化分析-货架曝光(账号详情页为您推荐)"),
    ACCOUNT_SEAT_CONVERSION_ENTER_DETAIL_RECOMMEND("A010114", "货架-租号(出租+交易)-转化分析-进入货架详情(账号详情页为您推荐)"),

    /**
     * Stage 02 holds the order steps in funnel order: click, confirm, success.
     */
    ACCOUNT_SEAT_CONVERSION_CLICK_CREATE_ORDER("A010201", "货架-转化分析-点击下单"),
    ACCOUNT_SEAT_CONVERSION_CONFIRMED_ORDER("A010202", "货架-转化分析-确认订单"),
    ACCOUNT_SEAT_CONVERSION_SUCCESS_ORDER("A010203", "货架-转化分析-下单成功"),

    ACCOUNT_SEAT_CONVERSION_COLLECT_ORDER("A010301", "货架-转化分析-收藏"),


    // 货架夺宝
    ACCOUNT_SEAT_LOTTERY_CONVERSION_PAGE_VIEW("A020101", "货架-夺宝-转化分析-页面访问"),
    /**
     * Lottery codes use area 02, with stage 01 for the page visit, 02 for ordering and 03 for
     * payment.
     */
    ACCOUNT_SEAT_LOTTERY_CONVERSION_CLICK_CREATE_ORDER("A020201", "货架-夺宝-转化分析-点击下单"),
    ACCOUNT_SEAT_LOTTERY_CONVERSION_CONFIRM_ORDER("A020202", "货架-夺宝-转化分析-确认下单"),
    ACCOUNT_SEAT_LOTTERY_CONVERSION_CONFIRM_PAYMENT("A020301", "货架-夺宝-转化分析-确认付款"),
    ACCOUNT_SEAT_LOTTERY_CONVERSION_SUCCESS_PAYMENT("A020302", "货架-夺宝-转化分析-付款成功"),

    // 充值
    RECHARGE_CONVERSION_PAGE("R010101", "充值-充值-转化分析-进入充值页"),
    RECHARGE_CONVERSION_CLICK_CREATE_ORDER("R010201", "充值-充值--转化分析-提交充值"),

    // 用户登陆
    USER_LOGIN_CONVERSION_PAGE("L010101", "用户登录-用户登录-转化分析-打开登录弹窗"),
    USER_LOGIN_CONVERSION_CLICK_SUBMIT_LOGIN("L010201", "用户登录-用户登录--转化分析-提交登录"),
    /**
     * A successful login is split by user type: L010202 marks a new user's first login and L010203
     * marks a returning user.
     */
    USER_LOGIN_CONVERSION_LOGIN_SUCCESS_NEW_USER("L010202", "用户登录-用户登录--转化分析-新用户第一次登录成功"),
    USER_LOGIN_CONVERSION_LOGIN_SUCCESS_OLDER_USER("L010203", "用户登录-用户登录--转化分析-老用户登录成功"),

    // banner广告
    ADVERTISEMENT_BANNER_CONVERSION_PAGE("G010101", "广告-banner-转化分析-广告曝光"),
    /**
     * A banner click is the step after banner exposure in the same stage.
     */
    ADVERTISEMENT_BANNER_CONVERSION_USER_CLICK("G010102", "广告-banner-转化分析-广告点击")


}
