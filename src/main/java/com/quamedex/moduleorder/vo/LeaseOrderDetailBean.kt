package com.quamedex.moduleorder.vo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 *    @desc   :   租赁订单详情
 */
data class LeaseOrderDetailBean(
    @SerializedName("id")
    val orderId : String? = null,
    @SerializedName("hid")
    val act_id : String? = null,
    @SerializedName("title")
    val pn : String? = null,
    @SerializedName("hours")
    val hours : Int,
    val realmoney : Double,
    val addtime: String?,
    @SerializedName("zt")
    val status : Int,    //订单状态
    @SerializedName("ztMap")
    val statusName : String? , //状态名
    @SerializedName("shfs")
    val shfs : String? ,      //账号类型
    @SerializedName("bzmoney")
    val bz_money : Double,    //保证金
    val amount : Double,      //实付租金
    val stimer : String? ,         //开始时间
    val etimer : String? ,         // 结束时间
    val zh : String? ,            // 账号
    val mm: String?,               // 密码
    @SerializedName("remain_time")
    val remainTime: Long,    //剩余时间
    val game_id : String?,
    val game_name : String? , // 游戏名称
    @SerializedName("zone_name")
    val gameZoneName : String? , //大区
    @SerializedName("server_name")
    val gameServerName : String?, //服务器
    @SerializedName("game_img")
    val gameImgUrl : String? ,
    @SerializedName("downloadUrl")
    val downloadUrl : String? ,
    val t_addtime : String? , //申诉时间
    val t_ts_type : String? ,  //申诉类型
    val t_remark : String? ,   //申诉原因
    val t_imgurl : String? ,   //申诉图片
    val t_ts_no : String? ,    //申诉编号
    val t_memo : String? ,      //后台理由
    val t_memo_title : String? , //后台处理
    val t_result : String? , //申诉结果
    val t_uptime : String? , //申诉完结时间
    val t_refund : String?  //申诉退款金额
) : Serializable
