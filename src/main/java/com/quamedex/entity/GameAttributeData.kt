/*
 * Attribute value generated as Parcelable by Parcelize, so instances can be passed in Bundles or
 * Intents.
 */
package com.quamedex.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GameAttributeData(
    val attributeDataName: String,  // 属性值名称
    val gameAttributeDataId: String,  // 配置的ID
    var imgUrl: String,  // 属性值图
    val level: Int,  // 等级
    val worth: Int  // 属性值价值
): Parcelable
