/*
 * Read-only detail record for one treasure entry; every field is nullable and has a default, so
 * any subset of values can be supplied.
 */
package com.quamedex.entity

/**
 * Id strings default to "0" and numbers to zero rather than null, so unset values read as zero
 * unless null is passed explicitly.
 */
data class TreasureDetailBean(
    val accountLabel:String?=null,
    val accountMemo:String?=null,
    val accountMoney:Double?=0.0,
    val accountSeatId:String?="0",
    val accountTitle:String?=null,
    val bannerImgUrls:List<String?>?= ArrayList(),
    val coverImgUrls:List<String?>?= ArrayList(),
    val gameAttributeList:List<GameAttribute?>?= ArrayList(),
    val lotteryCode:String?=null,
    val lotteryTime:String?=null,
    val lotteryUserName:String?=null,

    val num:Int?=0,
    val saleNum:Int?=0,

    val price:Double?=0.0,
    val progressRate:Int?=0,
    val treasureId:String?="0",
    val treasureStatus:Int?=0,
    val userLotteryStatus:Int?=0,
    val videoUrls:List<VideoUrls?>?= ArrayList(),

        )
