package com.quamedex.moduleorder.ui

/**
 * 查询账号失败
 */
suspend fun checkAccountStatusFailure() {
    // 失败时不做处理
}
