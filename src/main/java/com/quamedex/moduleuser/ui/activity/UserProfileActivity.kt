/*
 * Shows the signed-in user's profile: the avatar, nickname, phone, user id and app version come
 * from userCache, and rows open the avatar picker, nickname editing, logout,
 * LogoutAccountActivity, the update check and bank account details. onCreate sets up
 * shared-element transitions before the base class runs. initView then names the avatar view and
 * binds the cached values, and initEvent wires the clicks and observers and asks the view model
 * for authentication detail. Picking an avatar is gated by a storage or media permission, and the
 * chosen file path goes to viewModel.doPicUpload. Paths emitted on avatarLiveData are saved back
 * to the cache and drawn by loadAvatar.
 */
package com.quamedex.moduleuser.ui.activity

import com.hw.ycshareelement.YcShareElement
import com.hw.ycshareelement.transition.IShareElements
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.view.ViewCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.quamedex.components.ui.dialog.DialogBasicStyle
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.extension.openAppSettings
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libcommon.QuameDexApplication
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.ensureHttps
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.PictureSelectorHelper
import com.quamedex.libcommon.utils.RegionInputValidator
import com.quamedex.libcommon.widget.titilebar.OnLeftClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityMineProfileBinding
import com.quamedex.moduleuser.ui.logout.LogoutAccountActivity
import com.quamedex.moduleuser.ui.vm.MyProfileVM
import com.quamedex.moduleuser.util.CheckAppUpdateUtils
import com.quamedex.moduleuser.vo.AuthenticationBean
import com.hw.ycshareelement.transition.ShareElementInfo
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import homerouter.HomeRouterFacade
import homerouter.HomeTabKey
import loginservice.LoginServiceHolder
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions
import router.RouterProvider
import transition.TransitionHelper

@RuntimePermissions
@Route(path = "/user/profile", extras = 2)
class UserProfileActivity : BaseAppCompatActivity<MyProfileVM, UserActivityMineProfileBinding>(),
    IShareElements {

    /**
     * Stays null until authDetailLiveData first emits, so the bank account row ignores taps before
     * that.
     */
    private var authBean: AuthenticationBean? = null

    private fun loadAvatar(path: String) {
        // Caches the new path first, so a later bindUserInfo reads it instead of the old one.
        userCache.put("user_photo_img", path)
        Glide.with(this).run {
            load(ensureHttps(path))
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(R.drawable.icon_user_default_grey)
                .error(R.drawable.icon_user_default_grey)
                .into(binding.ivAvatar)
        }
        // Posts true on "user_modify_headimg" so any observer of that key can react to the avatar
        // change.
        LiveEventBus.get<Boolean>("user_modify_headimg").post(true)
    }

    private fun refreshNickname(refresh: Boolean?) {
        // The emitted value is not used; the name is always re-read from userCache.
        binding.tvNickname.text = userCache.string("user_name")
    }

    /**
     * Shared between showAlbum, which passes it to openAlbum, and onActivityResult, which refills
     * it with the picker's result.
     */
    private val selectedMedia = ArrayList<LocalMedia>()

    private fun setAvatarTransitionName() {
        // The name must match the view returned by getShareElements for the avatar shared-element
        // transition to pair up.
        ViewCompat.setTransitionName(binding.ivAvatar, "user_avatar_image")
    }

    private fun bindUserInfo() {
        Glide.with(this).run {
            // An empty or failed path falls back to the same grey default icon used as the
            // placeholder.
            load(ensureHttps(userCache.string("user_photo_img")))
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(R.drawable.icon_user_default_grey)
                .error(R.drawable.icon_user_default_grey)
                .into(binding.ivAvatar)
        }
        binding.tvNickname.text = userCache.string("user_name")
        binding.tvPhone.text = userCache.string("user_phone")
        // For a version name of 3.4.1 the label reads v3.4.1.
        binding.tvVersion.text = "v" + QuameDexApplication.getCurrentVersionName()
        binding.tvUserId.text = userCache.string("user_id")

        // Hides the phone row entirely when no phone number is cached, instead of showing an empty
        // value.
        if (userCache.string("user_phone").isNotEmpty()) {
            binding.llPhone.visibility = View.VISIBLE
        } else {
            binding.llPhone.visibility = View.GONE
        }
    }

    private fun updateBankStatus(bean: AuthenticationBean) {
        // Only statuses 1 and 2 change anything; other values leave the row and its label as the
        // layout defines them. The row is made visible only in Vietnam, while the bound label is
        // set in any region.
        if (bean.bankStatus == 1 || bean.bankStatus == 2) {
            if(RegionInputValidator.isVietnam(applicationContext)){
                binding.llBankAccount.visibility = View.VISIBLE
            }
            binding.tvBankStatus.text = getText(R.string.str_user_bank_tied)
        }
    }



    /**
     * 自定义状态栏
     */
    override fun overrideStatusBar(
        blackFontColor: Boolean,
        advancedStatus: Boolean,
        statusColor: Int
    ) {
        // Ignores the caller's arguments and always passes false, true and the level-5 gray
        // colour.
        super.overrideStatusBar(
            false,
            true,
            getColorRes(this, R.color.color_df_gray_level5)
        )
    }

    override fun finishAfterTransition() {
        // Lets YcShareElement prepare the return transition before the platform's
        // finishAfterTransition runs.
        YcShareElement.finishAfterTransition(this, this)
        super.finishAfterTransition()
    }

    override fun getShareElements(): Array<ShareElementInfo<*>> {
        // The avatar is the only shared element, matching the transition name set in
        // setAvatarTransitionName.
        return arrayOf(
            ShareElementInfo<Parcelable>(binding.ivAvatar)
        )
    }


    override fun initEvent() {
        binding.titleBar.setOnLeftClickListener(object : OnLeftClickListener {
            override fun onLeftClick(view: View) {
                JJEventAnalytics.EventLabel.EL_CLICK_IN_PROFILE.clickAnalytics(JJEventAnalytics.EventCategory.EC_PERSON_PROFILE,
                    mapOf("click_element" to "点击返回")
                )
                onBackPressed()
            }
        })

        binding.llAvatar.clickWithTrigger {
            JJEventAnalytics.EventLabel.EL_CLICK_IN_PROFILE.clickAnalytics(JJEventAnalytics.EventCategory.EC_PERSON_PROFILE,
                mapOf("click_element" to "点击用户头像")
            )
            // On API 33 and later the READ_MEDIA_IMAGES path is used; older versions use
            // READ_EXTERNAL_STORAGE. Both paths end in showAlbum.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                requestAlbum33Permissions()
            else
                requestAlbumPermissions()
        }

        binding.llNickname.clickWithTrigger {
            JJEventAnalytics.EventLabel.EL_CLICK_IN_PROFILE.clickAnalytics(JJEventAnalytics.EventCategory.EC_PERSON_PROFILE,
                mapOf("click_element" to "点击昵称")
            )
            startActivity(
                Intent(this@UserProfileActivity, EditNickNameActivity::class.java)
            )
        }

        binding.tvLogout.clickWithTrigger {
            JJEventAnalytics.EventLabel.EL_CLICK_IN_PROFILE.clickAnalytics(JJEventAnalytics.EventCategory.EC_PERSON_PROFILE,
                mapOf("click_element" to "点击退出登录")
            )
            DialogBasicStyle.generate {
                setTitle(getStringRes(this@UserProfileActivity, R.string.str_logout))
                setContent(getStringRes(this@UserProfileActivity, R.string.str_whether_logout_and_go_homepage_or_not))
                contentGravity = Gravity.START
                setPositiveButton(getStringRes(this@UserProfileActivity, R.string.str_confirm)) {
                    // Both services are looked up with safe calls, so a missing service skips that
                    // step, but the screen still finishes.
                    LoginServiceHolder.getService()?.logoutLogin()
                    HomeRouterFacade.getService()?.showHomeMenu(HomeTabKey.TabHomeKey)
                    finish()
                }
                setNegativeButton(getStringRes(this@UserProfileActivity, R.string.str_cancel))
            }.show(supportFragmentManager)
        }

        binding.llCheckUpdate.clickWithTrigger {
            // Passes true to checkAppUpdate for this user-started check.
            CheckAppUpdateUtils.checkAppUpdate(true)
        }

        binding.llBankAccount.clickWithTrigger {
            // Tapping does nothing until auth details have arrived.
            authBean?.let {
                // Sends the bank abbreviation, account number, danaId and status to the bank
                // account detail route as extras.
                RouterProvider.getInstance().build("/user/bank_account_detail_path")
                    .withString("bankName", authBean?.bankAbbreviation)
                    .withString("userBankNumber", authBean?.userBankNumber)
                    .withString("danaId", authBean?.danaId)
                    .withInt("bankStatus", it.bankStatus)
                    .navigation()
            }
        }

        binding.llLogoutAccount.clickWithTrigger {
            startActivity(
                Intent(this@UserProfileActivity, LogoutAccountActivity::class.java)
            )
        }
        // Runs after the click wiring, so in Indonesia the row stays hidden, because
        // updateBankStatus only makes it visible in Vietnam.
        if(RegionInputValidator.isIndonesia(applicationContext)) {
            binding.llBankAccount.visibility = View.GONE
        }

        // Each path the view model emits is cached, drawn and announced through loadAvatar.
        viewModel.avatarLiveData.observe(this) { loadAvatar(it) }
        // The nickname is also refreshed in onResume, so this observer and onResume both set the
        // same label.
        LiveEventBus.get("user_modify_nickname", Boolean::class.java).observe(this) { refreshNickname(it) }

        // The request is sent before the observer below is registered; the observer stores the
        // bean for the click handler and updates the bank row.
        viewModel.getAuthenticateDetail(userCache.string("user_id"))
        viewModel.authDetailLiveData.observe(this) {
            authBean = it
            updateBankStatus(it)
        }
    }

    override fun getViewBinding(): UserActivityMineProfileBinding {
        return UserActivityMineProfileBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // The transition name is set before the data is bound, in the same initView pass.
        setAvatarTransitionName()
        bindUserInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            PictureConfig.CHOOSE_REQUEST -> {
                // 图片选择结果回调
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // Cleared and refilled, so the list holds only the latest result and is
                    // preselected the next time the album opens.
                    selectedMedia.clear()
                    val newList = PictureSelector.obtainSelectorList(data)
                    newList?.let { selectedMedia.addAll(it) }
                    if (selectedMedia.isNotEmpty()) {
                        // The album is opened with a maximum of 1 in single mode, so last() is
                        // normally the only item.
                        val media = selectedMedia.last()
                        val path = PictureSelectorHelper.getInstance().getRealPath(this, media)
                        // If no real path can be resolved, nothing is uploaded and no error is
                        // shown.
                        if (TextUtils.isEmpty(path)) return
                        viewModel.doPicUpload(path)
                    }
                }
            }
            else -> {
            }
        }
    }

    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
    fun showAlbum() {
        // Opens the album allowing at most one image, in single-select mode, with the previous
        // selection preselected.
        PictureSelectorHelper.getInstance().openAlbum(
            this@UserProfileActivity,
            1,
            SelectModeConfig.SINGLE,
            selectedMedia
        )
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    @NeedsPermission(Manifest.permission.READ_MEDIA_IMAGES)
    fun showAlbum33() {
        // Delegates so that both permission variants open the same picker.
        showAlbum()
    }

    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE)
    fun onCameraDenied() {
        // The dialog cannot be dismissed by cancelling; agreeing requests the permission again,
        // choosing the same SDK-based variant as the avatar click.
        DialogBasicStyle.generate {
            setContent(getStringRes(this@UserProfileActivity, R.string.str_please_grant_app_for_album))
            setPositiveButton(getStringRes(this@UserProfileActivity, R.string.str_agree)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requestAlbum33Permissions() else requestAlbumPermissions()
            }
            setNegativeButton(getStringRes(this@UserProfileActivity, R.string.str_cancel))
            setCancelable(false)
        }.show(supportFragmentManager)
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    @OnPermissionDenied(Manifest.permission.READ_MEDIA_IMAGES)
    fun onCameraDenied33() {
        // Reuses the storage-permission dialog for the API 33 media permission.
        onCameraDenied()
    }

    @OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE)
    fun onCameraNeverAskAgain() {
        // Once the user has chosen never to be asked again, the toast explains why, and the app
        // settings screen is opened instead.
        showToast(R.string.str_please_grant_app_for_album)
        openAppSettings(this)
    }

    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    @OnNeverAskAgain(Manifest.permission.READ_MEDIA_IMAGES)
    fun onCameraNeverAskAgain33() {
        onCameraNeverAskAgain()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate, so the transitions are in place before the base class sets
        // the activity up.
        YcShareElement.setEnterTransitions(this, this, false)
        super.onCreate(savedInstanceState)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The base handling runs first, and then the request code and grant results are passed to
        // handlePermissionResult.
        handlePermissionResult(requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()
        // Re-reads the cached name each time the screen returns, for example after
        // EditNickNameActivity closes.
        binding.tvNickname.text = userCache.string("user_name")
    }
}
