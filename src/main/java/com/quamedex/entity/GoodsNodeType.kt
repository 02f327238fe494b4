/*
 * Lists the named steps of the goods and order flow: account detail and ordering, the video-stream
 * middle page, quick-login permission and install steps, hot attributes, the account topic and
 * resource-copy events. Each constant carries a Chinese label in nodeName.
 */
package com.quamedex.entity

/**
 * A constant's name, such as clickOrderButton, differs from its nodeName. Because nodeName is a
 * var, reassigning it changes the label everywhere, since each constant is one shared instance.
 */
enum class GoodsNodeType(var nodeName:String) {

    //进入账号详情
    enterAccountSeatDetail("进入账号详情"),
    //点击下单
    clickOrderButton("点击下单"),

    //确认下单
    confirmOrder("确认下单"),

    //下单成功
    successCreateOrder("下单成功"),

    //激励视频
    videoFreeTrial("激励视频"),

    //进入视频流中间页
    intoVideoStreamMiddle("进入视频流中间页"),

    //视频流中间页点击下单
    videoStreamMiddleClickOrderButton("视频流中间页点击下单"),

    //视频流中间页确认下单
    videoStreamMiddleConfirmOrder("视频流中间页确认下单"),

    //视频流中间页下单成功
    videoStreamMiddleSuccessCreateOrder("视频流中间页下单成功"),

    //视频流进入账号详情
    videoStreamMiddleEnterAccountSeatDetail("视频流进入账号详情"),



    //点击获取密码
    quickLogin4OderClickGetPassword("点击获取密码"),

    //data目录权限成功开启
    quickLogin4OderDataDirPermissionSuccessGrant("data目录权限成功开启"),

    //obb目录权限成功开启
    quickLogin4OderObbDirPermissionSuccessGrant("obb目录权限成功开启"),

    //点击免密上号提示
    quickLogin4OderClickNoPasswordLoginNotice("点击免密上号提示"),

    //点击三大必须权限弹窗
    quickLogin4OderClick3RequiredPermissionPopup("点击三大必须权限弹窗"),

    //存储权限成功开启
    quickLogin4OderStoragePermissionSuccessGrant("存储权限成功开启"),

    //悬浮窗权限开启成功
    quickLogin4OderSuspensionWindowPermissionSuccessGrant("悬浮窗权限开启成功"),

    //安装未知应用权限开启成功
    quickLogin4OderInstallUnknownPermissionSuccessGrant("安装未知应用权限开启成功"),

    //安装并启动游戏成功
    quickLogin4OderInstallAndStartGameSuccess("安装并启动游戏成功"),


    //热门装备
    hotAttribute("热门装备"),

    //账号专区
    accountTopic("账号专区"),

    //货架详情触发复制资源
    resourceCopyAccountSeatDetail("货架详情触发复制资源"),

    //手机存储空间不足
    resourceCopyInsufficientMemory("手机存储空间不足"),

    //上号触发复制资源
    resourceCopyLogin("上号触发复制资源"),

}
