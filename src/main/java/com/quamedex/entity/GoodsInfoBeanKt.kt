/*
 * Adds read-only helpers on Result: flags derived from isFirstData and imgType, and a lookup that
 * picks an image URL by position, first among cover images and then among attribute images.
 * JvmName lets Java callers reach them as static methods of GoodsInfoBeanKt.
 */
@file:JvmName("GoodsInfoBeanKt")

package com.quamedex.entity

/**
 * 是否需要设置头部
 */
fun Result.needHeader(): Boolean {
    return this.needHeader
}

/**
 * With isRecommendValor below, at most one is true, and neither is true when isFirstData is false.
 */
val Result.isRecommendOther: Boolean
    /**
     * 是否是推荐账号且 imgType 不为 0
     */
    get() = this.isFirstData && this.imgType != 0
val Result.isRecommendValor: Boolean
    /**
     * 是否是推荐账号且 imgType 为 0
     */
    get() = this.isFirstData && this.imgType == 0
val Result.is6Pic: Boolean
    /**
     * 是否是6图 (imgType 为 1)
     */
    get() = this.imgType==1

/**
 * 先按位置取封面图，超出封面图数量后接着取属性图
 */
fun Result.getMultiPic2(position: Int): String {
    val coverImgUrls = this.coverImgUrls
    val attributeDataImgUrls = this.attributeDataImgUrls
    var url = ""
    if (coverImgUrls==null||coverImgUrls.isEmpty()) {
        if (attributeDataImgUrls!=null && attributeDataImgUrls.isNotEmpty() && position >= 0&& position < attributeDataImgUrls.size) {
            url = attributeDataImgUrls[position]
        }
    } else if (position >= 0 && position < coverImgUrls.size) {
        url = coverImgUrls[position]
    } else if (attributeDataImgUrls!=null) {
        // Example: with 3 covers, position 4 gives attributeIndex 1, the second attribute image;
        // negative or out-of-range positions leave url empty.
        val attributeIndex = position - coverImgUrls.size
        if (attributeIndex in 0 until attributeDataImgUrls.size) {
            url = attributeDataImgUrls[attributeIndex]
        }
    }
    return url
}
