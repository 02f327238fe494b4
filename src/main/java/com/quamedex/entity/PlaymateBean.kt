package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 陪玩详情
 */
@Parcelize
data class PlaymateBean(
  val playmateAuthId: String,
  val backgroundImageUrlList: ArrayList<String>,
  var onlineTimeBegin: String,
  var onlineTimeEnd: String,
  val phone: String,
  val avatar: String,
  val selfIntro: String,
  val sex: Int,
  val userName: String,
  val nickName: String,
  var wonderfulMomentCoverUrl: String,//精彩时刻封面
  var wonderfulMomentUrl: String,//精彩时刻地址
  var wonderfulMomentDuration: Long,//精彩时刻时长
  val skillList: ArrayList<SkillBean>
) : Parcelable
