package com.quamedex.modulerent.vo

/**
 * Fields are mutable so one instance can be edited as filters change. The defaults mean no filter,
 * e.g. actZt "-1", price -1, shfs and freePlay "0". reset() restores these values.
 */
data class GameFilterParams(
    var gameId: String = "",
    var gameName: String = "",
    var zoneId: String = "",//大区id
    var serverId: String = "",//分区id
    var actZt: String = "-1",//状态
    var shfs: String = "0",//账号是否回收；0:不回收账号 1:回收账号
    var orderWay: String = "",//排序参数；appearTime:出租时间 serverOpenrtTime:游戏开服时间 price:租金
    var orderType: String = "",//排序升降;asc：升序，desc：降序 (默认袖降序，选择升序时在传值)
    var gameType: Int = 0,//游戏版本/类型
    var offline: String = "",//线下交易；0:不允许
    var errComps: String = "",//售后保障
    var dpstAmt: String = "",//是否免押金
    var vipzx: String = "",//vip级别
    var price: Int = -1,//租金
    var pmin: String = "",//最低价格
    var pmax: String = "",//最高价格
    var pws: String = "",//密码杜绝
    var phoneType: String = "",//设备类型
    var keyWords: String = "",//搜索关键字
    var lh: String = "",//语言
    var freePlay: String = "0",//是否是免费:0:否 1:是
    var qrfAllow: String = "",//是否扫码分享账号；打开：1；不开启：0 或者不传
    var gameDataChoose: String = "",
    var sortType: Int = 0
)
