package com.quamedex.moduleorder.ui

/**
 * 藏宝阁详情 失败
 */
private suspend fun SubmitOrderVM.treasureDetailFailure() {
    // This clears the detail to null, as a rejected loadTreasureDetail response does.
    treasureDetailLiveData.postValue(null)
}
