package com.quamedex.modulerent.vo

/**
 * Writes the constructor defaults back into this same instance, so every holder sees them. lh and
 * sortType keep their current values.
 */
fun GameFilterParams.reset() {
    gameId = ""
    gameName = ""
     zoneId = ""//大区id
     serverId = ""//分区id
     actZt = "-1"//状态
     shfs = "0"//账号是否回收；0:不回收账号 1:回收账号
     orderWay = ""//排序参数；appearTime:出租时间 serverOpenrtTime:游戏开服时间 price:租金
     orderType = ""//排序升降;asc：升序，desc：降序 (默认袖降序，选择升序时在传值)
     gameType = 0//游戏版本/类型
     offline  = ""//线下交易；0:不允许
    errComps  = ""//售后保障
    dpstAmt  = ""//是否免押金
    vipzx  = ""//vip级别
    price  = -1//租金
    pmin = ""//最低价格
    pmax = ""//最高价格
    pws = ""//密码杜绝
    phoneType = ""//设备类型
    keyWords = ""//搜索关键字
    freePlay = "0"//是否是免费:0:否 1:是
    qrfAllow = ""//是否扫码分享账号；打开：1；不开启：0 或者不传
    gameDataChoose = ""
}



fun FilterArrBean.resetComplexFilter() {
    resetTsfw()
    resetZhzt()
    resetPrice()
    resetPwsSelected()
    resetShfsSelected()
}
