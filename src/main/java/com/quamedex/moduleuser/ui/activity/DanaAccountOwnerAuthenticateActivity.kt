/*
 * Collects and checks a user's e-wallet account owner details, including name, ID code, ID photo,
 * receiver name and a twice-typed wallet ID, then saves them through the view model. The confirm
 * button validates fields by region and bankAccountType, marks the first bad field with an error
 * background and stops there; if all pass it opens a confirm dialog. The dialog callback either
 * uploads the picked photo or posts null to statusCountLive, whose observer builds a
 * SaveBankAccountBean and calls doSaveDanaId. The authDetailLive result then either finishes the
 * page or, for the deposit flow, saves a deposit, whose depositId result opens the deposit submit
 * page and closes this screen.
 */
package com.quamedex.moduleuser.ui.activity

import android.content.Intent
import android.os.Build
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.utils.KeyboardUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.GlideImageLoader
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.manager.ImageLoader
import com.quamedex.libcommon.utils.AppMetaUtils
import com.quamedex.libcommon.utils.EmailValidator
import com.quamedex.libcommon.utils.PictureSelectorHelper
import com.quamedex.libcommon.utils.RegionInputValidator
import com.quamedex.libcommon.widget.titilebar.OnLeftClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityAccountOwnerAuthenticateDanaBinding
import com.quamedex.moduleuser.ui.dialog.AuthenticateConfirmDialog
import com.quamedex.moduleuser.ui.vm.ProfileCenterVM
import com.quamedex.moduleuser.ui.vm.UserShareVM
import com.quamedex.moduleuser.vo.SaveBankAccountBean
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLConstraintLayout
import router.RouterProvider
import kotlin.collections.last
import kotlin.lazy

@Route(path = "/user/dana_account_authenticate")
class DanaAccountOwnerAuthenticateActivity : BaseAppCompatActivity<UserShareVM, UserActivityAccountOwnerAuthenticateDanaBinding>(), View.OnFocusChangeListener {

    /**
     * Album picks from onActivityResult; only the last entry is ever shown, previewed or uploaded,
     * and deleting the first photo clears it so the ID/TH photo check fails again.
     */
    private val selectedMedia = java.util.ArrayList<LocalMedia>()

    /**
     * Read from the launch arguments; 2 selects the deposit flow (shorter form, deposit saved
     * after authentication) and 3 adds phone, Zalo and email checks on confirm.
     */
    private val bankAccountType: Int by argInt("bankAccountType")
    /**
     * Deposit amount from the launch arguments, widened to Long when passed to saveDeposit after a
     * successful save.
     */
    private val depositAmount: Int by argInt("depositAmount")
    /**
     * A second view model scoped to this activity, used only to save the deposit and observe the
     * resulting depositId.
     */
    private val profileCenterVm: ProfileCenterVM by lazy {
        ViewModelProvider(this).get(ProfileCenterVM::class.java)
    }

    override fun getViewBinding(): UserActivityAccountOwnerAuthenticateDanaBinding {
        return UserActivityAccountOwnerAuthenticateDanaBinding.inflate(layoutInflater)
    }

    override fun overrideStatusBar(
        isTransparentByDefaultMode: Boolean,
        isTransparentByThemChangeMode: Boolean,
        color: Int,
    ) {
        // The incoming arguments are ignored; the status bar is always set non-transparent by
        // default mode, transparent by theme mode, with the gray level 5 color.
        super.overrideStatusBar(false,true, getColorRes(R.color.color_df_gray_level5))
    }

    override fun initEvent() {
        binding.titleBar.setOnLeftClickListener(object : OnLeftClickListener {
            override fun onLeftClick(view: View) {
                onBackPressed()
            }
        })

        // A reported keyboard height of 0 means the keyboard closed, which clears focus from every
        // input.
        KeyboardUtils.registerSoftInputChangedListener(this) { height ->
            clearFocusOnKeyboardHide(height)
        }

        observeViewModel()

        // All eight inputs share onFocusChange, which puts back the normal background when a field
        // gains focus, so an error mark disappears once the user returns to that field.
        binding.nameInput.onFocusChangeListener = this
        binding.identifyCodeInput.onFocusChangeListener = this
        binding.danaIDInput.onFocusChangeListener = this
        binding.confirmDanaIdInput.onFocusChangeListener = this
        binding.phoneNumberInput.onFocusChangeListener = this
        binding.zaloNumberInput.onFocusChangeListener = this
        binding.emailInput.onFocusChangeListener = this
        binding.receiverNameInput.onFocusChangeListener = this
        // 添加身份证照片
        binding.addIdentityPhotoCotainer.clickWithTrigger {
            // On API 33 and above the album request goes through the newer media permission path;
            // older versions use the legacy request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestAlbum33(SELECT_BANK_PICTURE)
            } else {
                requestAlbum(SELECT_BANK_PICTURE)
            }
        }

        // 添加第二张身份证照片
        binding.addIdentityPhotoCotainer2.clickWithTrigger {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requestAlbum33(3)
            } else {
                requestAlbum(3)
            }
        }
        // 删除图片
        binding.identityPhotoResultDelete.clickWithTrigger {
            // Deleting the first photo swaps the preview back to the add container with its normal
            // background and empties selectedMedia, so confirm in Indonesia or Thailand asks for
            // the photo again and the dialog callback skips the upload.
            val box =
                DrawableCreator.Builder().setUnFocusedDrawable(ContextCompat.getDrawable(this, R.drawable.user_authentication_normal)).build()
            binding.identityPhotoResult.visibility = View.GONE
            binding.idPhotoResultContainer.visibility = View.GONE
            binding.identityPhotoResultDelete.visibility = View.GONE
            binding.addIdentityPhotoCotainer.visibility = View.VISIBLE
            binding.addIdentityPhotoCotainer.background = box
            selectedMedia.clear()
        }

        // 删除第二张图片
        binding.identityPhotoResultDelete2.clickWithTrigger {
            // Resets only the second photo's views; selectedMedia is left as it is.
            val box =
                DrawableCreator.Builder().setUnFocusedDrawable(ContextCompat.getDrawable(this, R.drawable.user_authentication_normal)).build()
            binding.identityPhotoResult2.visibility = View.GONE
            binding.idPhotoResultContainer2.visibility = View.GONE
            binding.identityPhotoResultDelete2.visibility = View.GONE
            binding.addIdentityPhotoCotainer2.visibility = View.VISIBLE
            binding.addIdentityPhotoCotainer2.background = box
        }

        // 点击图片，预览
        binding.identityPhotoResult.clickWithTrigger {
            // 预览图片
            showImagePreview(1, binding.identityPhotoResult)
        }

        // 保存信息
        binding.confirm.clickWithTrigger {
            // Focus is cleared first so that a field marked with an error below can fire a fresh
            // focus gain when tapped, which resets its background.
            clearAllFocus()

            // The name is trimmed, so input of only spaces counts as empty.
            var name = binding.nameInput.text.toString().trim()
            if (TextUtils.isEmpty(name)) {
                showToast(R.string.sth_left_need_to_fill)
                setFieldErrorBackground(binding.nameInput, 1)
                return@clickWithTrigger
            }

            // The ID code is not trimmed, and only Indonesia (exactly 16 characters) and Thailand
            // (exactly 13) check it; other regions accept any value, including empty. The
            // LengthFilter from initView caps the same lengths, so in practice only short input
            // fails, e.g. 15 characters in Indonesia shows the wrong-input toast.
            var identifyCode = binding.identifyCodeInput.text.toString()
            if(RegionInputValidator.isIndonesia(applicationContext)){
                binding.identifyCodeInput.setMaxEms(16)
                if(TextUtils.isEmpty(identifyCode) || identifyCode.length != 16){
                    showToast(R.string.sth_wrong_you_filled)
                    setFieldErrorBackground(binding.identifyCodeInput, 1)
                    return@clickWithTrigger
                }
            }else if(RegionInputValidator.isThailand(this)){
                binding.identifyCodeInput.setMaxEms(13)
                if(TextUtils.isEmpty(identifyCode) || identifyCode.length != 13){
                    showToast(R.string.sth_wrong_you_filled)
                    setFieldErrorBackground(binding.identifyCodeInput, 1)
                    return@clickWithTrigger
                }
            }

            // The front ID photo is required only in Indonesia and Thailand; its container, not a
            // text field, gets the error background.
            if((RegionInputValidator.isIndonesia(applicationContext) || RegionInputValidator.isThailand(this)) && selectedMedia.isEmpty()){
                showToast(R.string.upload_id_card_front_photo)
                setContainerBackground(binding.addIdentityPhotoCotainer, 1)
                return@clickWithTrigger
            }
            var receiverName = binding.receiverNameInput.text.toString()
            // In Indonesia the receiver name is kept untrimmed, but a name made only of spaces
            // still fails the empty check.
            if(!RegionInputValidator.isIndonesia(applicationContext)){
                receiverName = receiverName.trim()
            }
            if(TextUtils.isEmpty(receiverName.trim())){
                showToast(R.string.sth_left_need_to_fill)
                setFieldErrorBackground(binding.receiverNameInput, 1)
                return@clickWithTrigger
            }
            // The wallet ID is checked as typed, without trimming, so leading or trailing spaces
            // count toward the length and prefix rules below.
            val danaId = binding.danaIDInput.text.toString()
            if(TextUtils.isEmpty(danaId)){
                showToast(R.string.sth_left_need_to_fill)
                setFieldErrorBackground(binding.danaIDInput, 1)
                return@clickWithTrigger
            }
            // Indonesia needs 9 to 14 characters starting with "08", e.g. "0812345678" passes and
            // "812345678" fails on the prefix; Thailand needs exactly 10 starting with "0"; the
            // Philippines exactly 11 starting with "09". Other regions only need it non-empty.
            if(RegionInputValidator.isIndonesia(this)){
                if(danaId.length > 14 || danaId.length < 9 || !danaId.startsWith("08")){
                    showToast(R.string.sth_wrong_you_filled)
                    setFieldErrorBackground(binding.danaIDInput, 1)
                    return@clickWithTrigger
                }
            }else if(RegionInputValidator.isThailand(this)){
                if(danaId.length != 10 || !danaId.startsWith("0")){
                    showToast(R.string.sth_wrong_you_filled)
                    setFieldErrorBackground(binding.danaIDInput, 1)
                    return@clickWithTrigger
                }
            }else if(RegionInputValidator.isPhilippines(this)){
                if(danaId.length != 11 || !danaId.startsWith("09")){
                    showToast(R.string.sth_wrong_you_filled)
                    setFieldErrorBackground(binding.danaIDInput, 1)
                    return@clickWithTrigger
                }
            }

            val confirmDanaId = binding.confirmDanaIdInput.text.toString()
            if(TextUtils.isEmpty(confirmDanaId)){
                showToast(R.string.sth_left_need_to_fill)
                setFieldErrorBackground(binding.confirmDanaIdInput, 1)
                return@clickWithTrigger
            }
            // The two entries must match exactly, so "0812345678" against "0812345678 " fails.
            if(danaId != confirmDanaId){
                showToast(R.string.dana_id_not_same)
                setFieldErrorBackground(binding.confirmDanaIdInput, 1)
                return@clickWithTrigger
            }
            // Only account type 3 checks contact fields. Phone and Zalo failures here mark the
            // field but show no toast from this code; email may be left empty, and if filled it
            // must pass EmailValidator.
            if(bankAccountType == 3){
                val phone = binding.phoneNumberInput.text.toString()
                if(!RegionInputValidator.validatePhone(applicationContext,phone)){
                    setFieldErrorBackground(binding.phoneNumberInput, 1)
                    return@clickWithTrigger
                }

                val zalo = binding.zaloNumberInput.text.toString()
                if(!RegionInputValidator.validateCode(applicationContext,zalo)){
                    setFieldErrorBackground(binding.zaloNumberInput, 1)
                    return@clickWithTrigger
                }
                val email = binding.emailInput.text.toString()
                if(!TextUtils.isEmpty(email)){
                    if(!EmailValidator.isValid(email)){
                        showToast(R.string.sth_wrong_you_filled)
                        setFieldErrorBackground(binding.emailInput, 1)
                        return@clickWithTrigger
                    }
                }
            }
            // Reached only when every check above passed; saving continues from the dialog
            // callback.
            showAuthenticateConfirmDialog()
        }

        // Runs after saveDeposit produces an ID. The submit page gets that ID only for account
        // type 2, otherwise an empty string; navigation starts before this page and any tracked
        // UserDepositIndonesiaActivity are finished.
        profileCenterVm.depositId.observe(this) { depositId ->
            RouterProvider.getInstance()
                .build("/user/deposit_submit_path")
                .withString("id", if (bankAccountType == 2) depositId else "")
                .navigation()
            finish()
            DFContextPotion.activityTracker.finishActivityByCls(UserDepositIndonesiaActivity::class.java)
        }
    }

    /**
     * Clears focus from all eight inputs; used before validation and when the keyboard hides.
     */
    private fun clearAllFocus() {
        binding.nameInput.clearFocus()
        binding.identifyCodeInput.clearFocus()
        binding.danaIDInput.clearFocus()
        binding.confirmDanaIdInput.clearFocus()
        binding.phoneNumberInput.clearFocus()
        binding.zaloNumberInput.clearFocus()
        binding.emailInput.clearFocus()
        binding.receiverNameInput.clearFocus()
    }

    private fun observeViewModel() {
        // An empty message means the save succeeded. The auth detail for the cached user_id is
        // reloaded on every result, success or not; on success type 2 moves on to saving the
        // deposit and every other type just closes, while a non-empty message is shown as a toast
        // and the page stays open.
        viewModel.authDetailLive.observe(this, { message ->
            viewModel.loadAuthenticateDetail(userCache.string("user_id"))
            if (TextUtils.isEmpty(message)) {
                /** 没有错误信息时：存款流程保存存款，否则直接退出当前页面 */
                if (bankAccountType == 2) {
                    profileCenterVm.saveDeposit(depositAmount.toLong())
                } else {
                    finish()
                }
            } else {
                showNonEmptyToast(message)
            }

        })
        // Caches the returned bank status (0 when the detail is null), bank abbreviation and bank
        // number; the wallet ID is cached only for Thailand, Indonesia and the Philippines.
        viewModel.orderDetailLive.observe(this,  {
            userCache.put("user_bank_status", it?.bankStatus ?: 0)
            userCache.put("user_bank_name",it?.bankAbbreviation)
            userCache.put("user_bank_code",it?.userBankNumber)
            if(RegionInputValidator.isThailand(this) || RegionInputValidator.isIndonesia(this) || RegionInputValidator.isPhilippines(this)){
                userCache.put("user_dana_id",it?.danaId)
            }
        })
        // Receives either null, posted by the dialog when no photo was picked, or a map keyed by
        // local file path. path1 is the real path of the last pick, or empty when nothing is
        // selected, and is used to look up the uploaded value.
        viewModel.statusCountLive.observe(this,  { pathCodes ->
            val path1 = if (selectedMedia.isEmpty()) "" else PictureSelectorHelper.getInstance().getRealPath(this@DanaAccountOwnerAuthenticateActivity, selectedMedia.last())
            if(RegionInputValidator.isThailand(this) || RegionInputValidator.isIndonesia(this) || RegionInputValidator.isPhilippines(this)){
                // All fields are read again from the views at this point rather than reused from
                // the confirm checks; the bean's remaining slots are fixed as "0" and empty
                // strings.
                val receiverName = binding.receiverNameInput.text.toString()
                // In these three regions the photo value is the map entry for path1, or empty when
                // the map is null or lacks it.
                val bankUrl = pathCodes?.get(path1) ?: ""
                val danaNum = binding.identifyCodeInput.text.toString()
                val email = binding.emailInput.text.toString()
                val userTrueName = binding.nameInput.text.toString()
                val phoneNum = binding.phoneNumberInput.text.toString()
                val danaId = binding.danaIDInput.text.toString()
                val zaloNum = binding.zaloNumberInput.text.toString()
                val saveBankAccountBean = SaveBankAccountBean("0","",receiverName,bankUrl,"",danaNum,email,userTrueName,phoneNum,"",danaId,zaloNum)

                viewModel.doSaveDanaId(bankAccountType,saveBankAccountBean)
            }else{
                val receiverName = binding.receiverNameInput.text.toString()
                // Elsewhere the entries for path1 and for the empty key are joined with commas,
                // skipping missing ones; e.g. a map {path1: "a"} gives "a", and a null map gives
                // "".
                val bankUrl = listOfNotNull(pathCodes?.get(path1), pathCodes?.get("")).joinToString(",")
                val danaNum = binding.identifyCodeInput.text.toString()
                val email = binding.emailInput.text.toString()
                val userTrueName = binding.nameInput.text.toString()
                val phoneNum = binding.phoneNumberInput.text.toString()
                val danaId = binding.danaIDInput.text.toString()
                val zaloNum = binding.zaloNumberInput.text.toString()
                val saveBankAccountBean = SaveBankAccountBean("0","",receiverName,bankUrl,"",danaNum,email,userTrueName,phoneNum,"",danaId,zaloNum)

                viewModel.doSaveDanaId(bankAccountType,saveBankAccountBean)
            }
        })
    }

    /**
     * Type 1 previews the last selected image in a full-screen browser without an indicator; any
     * other type opens it with an empty list.
     */
    private fun showImagePreview(type: Int, container: View?) {
        val mList = java.util.ArrayList<String>()
        if(type == 1){
            mList.add(PictureSelectorHelper.getInstance().getRealPath(this@DanaAccountOwnerAuthenticateActivity, selectedMedia.last()))
        }

        com.maning.imagebrowserlibrary.MNImageBrowser.with(this).setImageEngine(GlideImageLoader()).setImageList(mList).setCurrentPosition(0).setFullScreenMode(true)
            .setIndicatorHide(true).setCustomProgressViewLayoutID(R.layout.layout_image_preview_progress).show(container)
    }

    /**
     * The dialog receives the account type; its callback either posts null so statusCountLive
     * saves without a photo, or uploads just the last picked image.
     */
    private fun showAuthenticateConfirmDialog() {
        AuthenticateConfirmDialog(bankAccountType){
            if(selectedMedia.isEmpty()){
                viewModel.statusCountLive.postValue(null)
            }else{
                val path = PictureSelectorHelper.getInstance().getRealPath(this, selectedMedia.last())
                val list = java.util.ArrayList<String>()
                list.add(path)
                viewModel.uploadImages(list)
            }
        }.apply { show(supportFragmentManager) }
    }

    /**
     * A type of 0 sets the normal container background, and any other value sets the error one.
     */
    private fun setContainerBackground(view: BLConstraintLayout, type: Int) {
        if (type == 0) {
            view.background = DrawableCreator.Builder().setUnFocusedDrawable(ContextCompat.getDrawable(this, R.drawable.user_authentication_normal)).build()
        } else {
            view.background = DrawableCreator.Builder().setUnFocusedDrawable(ContextCompat.getDrawable(this, R.drawable.user_authentication_err_tips)).build()
        }
    }

    /**
     * A type of 0 sets the normal background, and any other value sets the error one.
     */
    private fun setFieldErrorBackground(view: EditText, type: Int) {
        if (type == 0) {
            view.background =  DrawableCreator.Builder().setUnFocusedDrawable(ContextCompat.getDrawable(this, R.drawable.user_authentication_normal)).build()
        } else {
            view.background =  DrawableCreator.Builder().setUnFocusedDrawable(ContextCompat.getDrawable(this, R.drawable.user_authentication_err_tips)).build()
        }
    }

    /**
     * Sets region-specific input limits and sample ID photo: name limit 30 with ID code length 16
     * (Indonesia) or 13 (Thailand); the Philippines passes 100 for name and receiver name, caps
     * the ID code at 50 and hides the photo tips and upload sign.
     */
    override fun initView() {
        if(RegionInputValidator.isIndonesia(applicationContext)){
            AppMetaUtils.applyInputFilters(binding.nameInput,30)
            binding.identifyCodeInput.filters = arrayOf(InputFilter.LengthFilter(16))
            binding.ivPhotoForward.setBackgroundResource(R.drawable.id_photo_onward_indonesia)
        }else if(RegionInputValidator.isThailand(applicationContext)){
            AppMetaUtils.applyInputFilters(binding.nameInput,30)
            binding.identifyCodeInput.filters = arrayOf(InputFilter.LengthFilter(13))
            binding.ivPhotoForward.setBackgroundResource(R.drawable.id_photo_onward_thailand)
        }else if(RegionInputValidator.isPhilippines(applicationContext)){
            AppMetaUtils.applyInputFilters(binding.nameInput,100)
            AppMetaUtils.applyInputFilters(binding.receiverNameInput,100)
            binding.identifyCodeInput.filters = arrayOf(InputFilter.LengthFilter(50))
            binding.ivPhotoForward.setBackgroundResource(R.drawable.id_photo_onward_indonesia)
            binding.picTips.visibility = View.GONE
            binding.tvUploadIdentityPhotoSign.visibility = View.GONE
        }

        // The deposit flow (type 2) uses its own title and notice and hides the receiver name
        // label, phone, Zalo and email inputs and the center info; other types keep them visible
        // under the edit title.
        if(bankAccountType == 2) {
            binding.titleBar.setTitle(this.getText(R.string.str_bank_account_info))
            binding.tips.text = this.getText(R.string.str_bank_account_notice)
            binding.tvReceiverName.visibility = View.GONE
            binding.tvPhoneNumber.visibility = View.GONE
            binding.phoneNumberInput.visibility = View.GONE
            binding.tvZaloNumber.visibility = View.GONE
            binding.zaloNumberStar.visibility = View.GONE
            binding.zaloNumberInput.visibility = View.GONE
            binding.centerInfo.visibility = View.GONE
            binding.emailInput.visibility = View.GONE
        }else{
            binding.titleBar.setTitle(this.getText(R.string.str_edit_bank_account_info))
            binding.tips.text = this.getText(R.string.str_edit_bank_account_info_notice)
        }
        // In these three regions only the first ID photo container stays visible.
        if(RegionInputValidator.isThailand(this) || RegionInputValidator.isIndonesia(this) || RegionInputValidator.isPhilippines(this)){
            binding.addIdentityPhotoCotainer2.visibility = View.GONE
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results are handed to the base class handler after the platform call.
        handlePermissionResult(requestCode, grantResults)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful album results with data are handled; a cancelled pick keeps the current
        // selection and preview.
        if (resultCode == RESULT_OK && data != null) {
            when (requestCode) {
                // 相册选择结果
                PictureConfig.CHOOSE_REQUEST -> {
                    // Each pick replaces the whole selection; if the last item's real path is
                    // empty the method returns with the new selection stored but the preview left
                    // unchanged.
                    selectedMedia.clear()
                    val list = PictureSelector.obtainSelectorList(data) as java.util.ArrayList<LocalMedia>?
                    if (list != null) {
                        selectedMedia.addAll(list)
                    }
                    if (selectedMedia.isNotEmpty()) {
                        // 加载图片
                        val media = selectedMedia.last()
                        val path = PictureSelectorHelper.getInstance().getRealPath(this, media)
                        if (TextUtils.isEmpty(path)) {
                            return
                        }
                        showIdentityPhoto(path)
                    }
                }
            }
        }
    }

    /**
     * Gaining focus resets a field or photo container to its normal background; losing focus
     * changes nothing, so an error mark stays until the view is focused again.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (v?.id) {
            R.id.nameInput, R.id.identifyCodeInput, R.id.bankCodeInput,
            R.id.phoneNumberInput, R.id.zaloNumberInput, R.id.emailInput,
            R.id.receiverNameInput, R.id.danaIDInput, R.id.confirmDanaIdInput -> {
                if (hasFocus) {
                    setFieldErrorBackground(v as EditText, 0)
                }
            }
            R.id.addIdentityPhotoCotainer, R.id.addIdentityPhotoCotainer2, R.id.addBankPhotoContainer -> {
                if (hasFocus) {
                    setContainerBackground(v as BLConstraintLayout, 0)
                }
            }
        }
    }

    /**
     * Swaps the add container for the picked image, its result container and the delete button,
     * then loads the image from the local path.
     */
    private fun showIdentityPhoto(path: String) {
        binding.addIdentityPhotoCotainer.visibility = View.GONE
        binding.identityPhotoResult.visibility = View.VISIBLE
        binding.idPhotoResultContainer.visibility = View.VISIBLE
        binding.identityPhotoResultDelete.visibility = View.VISIBLE
        ImageLoader.load(binding.identityPhotoResult, path)
    }

    /**
     * Height 0 means the soft keyboard was hidden, so no input keeps focus and the next tap gives
     * a new focus gain.
     */
    private fun clearFocusOnKeyboardHide(height: Int) {
        if (height == 0) {
            clearAllFocus()
        }
    }

    companion object {
        /**
         * Request type passed to the album request for the first ID photo and matched in
         * showAlbum.
         */
        const val SELECT_BANK_PICTURE = 1
        const val SELECT_IDENTITY_PICTURE2 = 2
    }


    /**
     * For SELECT_BANK_PICTURE opens the album in single-select mode with a limit of 1, passing
     * selectedMedia as the current selection; any other type opens nothing.
     */
    fun showAlbum(type: Int) {
        when (type) {
            SELECT_BANK_PICTURE  -> {
                PictureSelectorHelper.getInstance().openAlbum(this, 1, SelectModeConfig.SINGLE, selectedMedia)
            }
        }
    }

    /**
     * On API 33 and above the same album opening is used; only the entry point is
     * version-specific.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun showAlbum33(type: Int) {
        showAlbum(type)
    }
}
