/*
 * Declares an ARouter provider for user account actions: logout, client service, fetching user
 * info, dialogs, account binding with captcha tokens, privacy consent, link sharing and account
 * publishing.
 */
package com.quamedex.modulecommonex.user

import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.template.IProvider
import com.quamedex.libcommon.net.Api

interface UserRouterService: IProvider {
    fun logoutUser()

    /**
     * Both defaults are evaluated at each call that omits them, so Api.clientServiceUrl() is read
     * again on every such call.
     */
    fun toClientService(serviceUrl: String = Api.clientServiceUrl(), full: Boolean = false)
    /**
     * Being suspend, this can only be called from a coroutine, and its result is untyped.
     */
    suspend fun fetchUserInfo(): Any?

    fun openUserDialog(exampleUrl: String, fragmentManager: FragmentManager)
    /**
     * levelViewList must be an ArrayList, not a plain List; it may be null.
     */
    fun showUserInfo(
        childFragmentManager: FragmentManager,
        tags: Int,
        userName: String,
        userAvatar: String,
        beanNumber: String,
        balance: Double,
        levelViewList: ArrayList<*>?
    )


    fun bindAccount(mCheckImageCaptchaToken: String, mCheckCodeCaptchaToken: String)
    fun setPrivacyMode(isAgree: Boolean)

    fun shareLink( title: String, linkUrl: String, quote: String)
    fun openPublishAccountPage(accountType:Int,editMode:Int,fromPage:Int,tip:String,id:Int)

}
