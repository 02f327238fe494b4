/*
 * Gathers compile-time string constants, reachable as ConstantKey.NAME through the companion
 * object, for other code to share as keys.
 */
package com.quamedex.entity

/**
 * The class body holds only a companion object, so each constant is read without creating an
 * instance.
 */
class ConstantKey {
    companion object {
        const val HANDLE_FROM_AFTER_LOGIN_SUCCESS = "handleFromAfterLoginSuccess"
        /**
         * The string values differ from the constant names, so any stored data holds the value,
         * such as do_search.
         */
        const val RECORD_IS_SEARCH = "do_search"
        const val RECORD_IS_TRADE = "do_trade"
        const val NOTIFY_MODIFY_BILLING_SUCCESS = "modify_billing_success"
        const val KEY_ORDER_INFO = "orderInfo"

        //是否已经复制资源到沙盒了
        const val IS_COPY_RESOURCE_TO_SANDBOX = "isCopyResourceToSandbox"

        const val GAME_RESOURCE_COPY_SUCCESS = "gameResourceCopySuccess"
        const val FINISH_DIALOG_AFTER_COPY_SUCCESS = "finishDialogAfterCopySuccess"

        //是否允许插件处理Android目录
        const val IS_ALLOW_HANDLE_ANDROID_DATA_DIR = "isAllowHandleAndroidDataDir"

        //订单来源
        const val ORDER_SOURCE = "orderSource"

        //PUBG是否复制资源了
        const val IS_PUBG_COPIED_RESOURCE = "isPubgCopiedResource"

        //插件是否已经安装
        const val KEY_IS_INSTALLED_PLUGIN = "isInstalledPlugin"

        //插件申请权限请求
        const val KEY_PLUGIN_PERMISSION_REQUEST ="pluginPermissionRequest"
    }
}
