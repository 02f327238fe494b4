/*
 * Posts null to treasureDetailLiveData, just as loadTreasureDetail does when its request fails.
 */
package com.quamedex.moduleorder.ui

/**
 * 藏宝阁详情 失败
 */
suspend fun SubmitOrderVM.treasureDetailFailure() {
    treasureDetailLiveData.postValue(null)
}
