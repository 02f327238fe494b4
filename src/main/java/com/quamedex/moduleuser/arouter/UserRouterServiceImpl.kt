/*
 * Implements the user module's router service, registered at "/user/provider_service", so other
 * modules can reach user features through the UserRouterService interface. Each override forwards
 * its arguments to a dialog, an activity launcher, a web route or a user-info sync utility, and
 * the class keeps no state of its own. init does nothing. Dialog methods take a FragmentManager
 * from the caller, while activity launches go through the current application context.
 */
package com.quamedex.moduleuser.arouter

import com.quamedex.entity.CouponBean
import android.content.Context
import android.content.Intent

import androidx.fragment.app.FragmentManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.modulecommonex.user.UserRouterService
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.ui.activity.CouponUseRelatedActivity
import com.quamedex.moduleuser.ui.activity.FacebookShareHelperActivity
import com.quamedex.moduleuser.ui.activity.PublishAccountActivity2
import com.quamedex.moduleuser.ui.dialog.AccountPicExampleDialog
import com.quamedex.moduleuser.ui.dialog.ReceiveCouponDialog
import com.quamedex.moduleuser.util.CheckAppUpdateUtils
import com.quamedex.moduleuser.util.SyncUserInfoUtils

import logging.LogUtil

import router.RouterProvider

/**
 * 用户模块ARouter服务实现类
 */
@Route(path = "/user/provider_service")
class UserRouterServiceImpl : UserRouterService {
    override fun init(context: Context) {
    }

    override fun showUserInfo(
        ft: FragmentManager,
        isAllowFluctuation: Int,
        accountSeatId: String,
        kolInfoId: String,
        couponId: String,
        extraData: Double,
        datas: java.util.ArrayList<*>?,
    ) {
        // The cast of datas is unchecked because of type erasure, so null passes through as null
        // and a list holding other element types only fails later, when an element is read as
        // CouponBean.
        val dSDialog = ReceiveCouponDialog.createInstance(isAllowFluctuation, accountSeatId, kolInfoId, couponId, extraData, datas as ArrayList<CouponBean>?)
        // 弹窗未显示时才展示
        if (!dSDialog.isShowingToUser) {
            dSDialog.show(ft)
        }
    }

    override fun toClientService(url: String, hasTitleBar: Boolean) {
        // The title always comes from the customer service string resource, and hasTitleBar is
        // always sent as true. The caller's hasTitleBar value only sets isShowRefreshIcon.
        RouterProvider.getInstance().build("/web/system_web")
            .withString(
                "title",
                DFContextPotion.currentApplication.getStringRes(R.string.str_customer_service_center),
            )
            .withBoolean("hasTitleBar", true)
            .withString("url", url)
            .withInt("statusStyleValue", 1)
            .withBoolean("isBlack", true)
            .withString("titleBgColor", "#FFFFFF")
            .withBoolean("isShowRefreshIcon", hasTitleBar)
            .navigation()
    }

    override fun bindAccount(receiveId: String, couponId: String) {
        CouponUseRelatedActivity.open(receiveId, couponId)
    }

    override fun setPrivacyMode(flag: Boolean) {
        // The flag is passed straight to CheckAppUpdateUtils.checkAppUpdate, and nothing about
        // privacy mode is stored here.
        CheckAppUpdateUtils.checkAppUpdate(flag)
    }

    override fun logoutUser() {
        // Only starts the background user-info sync and returns without waiting for it to finish.
        SyncUserInfoUtils.syncUserInfoInBackground()
    }

    override fun shareLink(title: String, linkUrl: String, quote: String) {
        LogUtil.log("share to Facebook url: $linkUrl")
        // Starting an activity from the application context rather than an activity requires
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        DFContextPotion.currentApplication.startActivity(
            Intent(DFContextPotion.currentApplication, FacebookShareHelperActivity::class.java)
                .putExtra("shareType", "shareLink")
                .putExtra("title", title)
                .putExtra("linkUrl", linkUrl)
                .putExtra("quote", quote)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }

    override suspend fun fetchUserInfo() {
        // The suspending counterpart of the background sync: the caller resumes only after
        // syncUserInfoSuspend returns.
        SyncUserInfoUtils.syncUserInfoSuspend()
    }

    override fun openUserDialog(exampleUrl: String, fragmentManager: FragmentManager) {
        // A new dialog is built on every call, and unlike showUserInfo there is no check on
        // whether it is already showing.
        AccountPicExampleDialog(exampleUrl).show(fragmentManager)
    }

    override fun openPublishAccountPage(
        accountType: Int,
        editMode: Int,
        fromPage: Int,
        tip: String,
        id: Int,
    ) {
        PublishAccountActivity2.openPublishOrEditAccountPage(accountType, editMode, fromPage, tip, id)
    }

    companion object
}
