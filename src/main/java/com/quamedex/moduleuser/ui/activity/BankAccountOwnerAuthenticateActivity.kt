/*
 * Collects and submits a bank account owner's identity and bank card details, with three photos:
 * ID front, a second ID photo and the bank card. Picking a photo goes through showAlbum, and the
 * picker's result comes back in onActivityResult, which fills one of three LocalMedia lists and
 * switches that slot to a preview. The confirm button checks every field in order and opens a
 * confirmation dialog; confirming uploads the three files through the shared view model. The
 * status-count observer then builds a SaveBankAccountBean from the returned map, and the
 * auth-detail observer either saves a deposit (type 2) or finishes. For type 2, the resulting
 * deposit id drives navigation to the deposit submit route.
 */
package com.quamedex.moduleuser.ui.activity

import com.quamedex.libcommon.extension.showNonEmptyToast
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.utils.KeyboardUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.GlideImageLoader
import com.quamedex.libcommon.extension.orDefault
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.manager.ImageLoader
import com.quamedex.libcommon.utils.AppMetaUtils
import com.quamedex.libcommon.utils.EmailValidator
import com.quamedex.libcommon.utils.PictureSelectorHelper
import com.quamedex.libcommon.utils.RegionInputValidator
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityAccountOwnerAuthenticate2Binding
import com.quamedex.moduleuser.databinding.UserAuthenticateConfirmBinding
import com.quamedex.moduleuser.ui.dialog.AuthenticateConfirmDialog
import com.quamedex.moduleuser.ui.vm.ProfileCenterVM
import com.quamedex.moduleuser.ui.vm.UserShareVM
import com.quamedex.moduleuser.vo.BankModel
import com.quamedex.moduleuser.vo.SaveBankAccountBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.noober.background.drawable.DrawableCreator
import com.noober.background.view.BLConstraintLayout

@Route(path = "/user/bank_account_authenticate")
class BankAccountOwnerAuthenticateActivity : BaseAppCompatActivity<UserShareVM, UserActivityAccountOwnerAuthenticate2Binding>(), View.OnFocusChangeListener {

  /**
   * Read from the launch arguments. The code branches on 2 (bank info plus deposit, contact fields
   * hidden) and 3 (contact fields shown and checked); any other value follows the non-2 paths
   * without the contact checks.
   */
  private val bankAccountType by argInt("bankAccountType")
  /**
   * Used only when bankAccountType is 2. It is widened to Long and passed to saveDeposit once the
   * account save reports success.
   */
  private val depositAmount by argInt("depositAmount")
  /**
   * Obtained lazily from this activity's ViewModelProvider, so it is scoped to the activity and
   * created on first use, which is the deposit-id observer registered in initEvent.
   */
  private val profileViewModel: ProfileCenterVM by lazy {
    ViewModelProvider(this).get(ProfileCenterVM::class.java)
  }

  /**
   * Set only by the bank-selection event bus observer. Confirm refuses to continue while it is
   * null, and the save step relies on that through !!.
   */
  private var selectedBank: BankModel? = null

  /**
   * Each list holds the picker's current selection for one photo slot. onActivityResult replaces
   * the contents and the delete buttons empty it. Validation, preview and upload all read last(),
   * so a slot counts as filled exactly when its list is non-empty.
   */
  private val identityFrontPhotos = ArrayList<LocalMedia>()
  private val identityBackPhotos = ArrayList<LocalMedia>()
  private val bankCardPhotos = ArrayList<LocalMedia>()

  override fun getViewBinding() = UserActivityAccountOwnerAuthenticate2Binding.inflate(layoutInflater)

  /**
   * Ignores the requested arguments and always forces a light status bar with the gray level-5
   * color.
   */
  override fun overrideStatusBar(isDarkColor: Boolean, forceChange: Boolean, colorId: Int) {
    super.overrideStatusBar(false, true, getColorRes(R.color.color_df_gray_level5))
  }

  override fun initView() {
    // Caps the owner name field using the helper with the limit 30.
    AppMetaUtils.applyInputFilters(binding.nameInput, 30)
    // identifyCode 最大位数为 16
    if (RegionInputValidator.isIndonesia(applicationContext)) {
      // Replaces any existing filters on the ID number field with a 16-character cap, matching the
      // exact-16 check in confirm.
      binding.identifyCodeInput.filters = arrayOf(InputFilter.LengthFilter(16))
    }
    // Type 2 hides the phone, zaloNumber and email rows, which is why confirm validates those
    // fields only for type 3.
    if (bankAccountType == 2) {
      binding.titleBar.setTitle(getText(R.string.str_bank_account_info))
      binding.tips.text = getText(R.string.str_bank_account_notice)

      binding.tvPhoneNumber.visibility = View.GONE
      binding.phoneNumberStar.visibility = View.GONE
      binding.phoneNumberInput.visibility = View.GONE

      binding.tvZaloNumber.visibility = View.GONE
      binding.zaloNumberStar.visibility = View.GONE
      binding.zaloNumberInput.visibility = View.GONE

      binding.tvEmail.visibility = View.GONE
      binding.emailInput.visibility = View.GONE
    } else {
      binding.titleBar.setTitle(getText(R.string.str_edit_bank_account_info))
      binding.tips.text = getText(R.string.str_edit_bank_account_info_notice)
    }
  }

  private fun initLiveData() {
    // Emits a message string after a save attempt: empty means success, and anything else is shown
    // as a toast while the user stays on the form.
    viewModel.getAuthDetailLive().observe(this, Observer {
      // Reloads the auth details for the cached user id on every emission, whether or not the save
      // succeeded.
      viewModel.loadAuthenticateDetail(userCache.string("user_id"))
      if (TextUtils.isEmpty(it)) {
        if (bankAccountType == 2) {
          // For type 2 the flow continues to the deposit step; the deposit id arrives at the
          // observer set up in initEvent, which navigates and finishes.
          profileViewModel.saveDeposit(depositAmount.toLong())
        } else {
          finish()
        }
      } else {
        showNonEmptyToast(it)
      }
    })

    // 更新缓存中的银行信息
    viewModel.getOrderDetailLive().observe(this, Observer {
      // A null detail stores status 0 and null for both the bank name and the number.
      userCache.put("user_bank_status", it?.bankStatus ?: 0)
      userCache.put("user_bank_name", it?.bankAbbreviation)
      userCache.put("user_bank_code", it?.userBankNumber)
    })

    viewModel.getStatusCountLive().observe(this, Observer {
      // Receives a map keyed by each photo's resolved local path, as the second step after
      // uploadImages in the confirm dialog. The three lists must still hold their photos and the
      // map must have an entry for each path, since last() and !! are used.
      var bankPhoto = PictureSelectorHelper.getInstance().getRealPath(this, bankCardPhotos.last())
      var identityFrontPhoto = PictureSelectorHelper.getInstance().getRealPath(this, identityFrontPhotos.last())
      var identityBackPhoto = PictureSelectorHelper.getInstance().getRealPath(this, identityBackPhotos.last())
      // Arguments are positional: bank id, bank photo value, receiver name, front and back ID
      // values joined by a comma (e.g. "a,b"), bank number, ID number, email, owner name, phone,
      // zaloNumber and two empty strings. Field text is read again at this point, so the text
      // present when the upload result arrives is what gets saved.
      val saveBankAccountBean = SaveBankAccountBean(
        selectedBank!!.bankId,
        it!![bankPhoto]!!,
        binding.receiverNameInput.text.toString(),
        it[identityFrontPhoto]!! + "," + it[identityBackPhoto],
        binding.bankCodeInput.text.toString(),
        binding.identifyCodeInput.text.toString(),
        binding.emailInput.text.toString(),
        binding.nameInput.text.toString(),
        binding.phoneNumberInput.text.toString(),
        binding.zaloNumberInput.text.toString(),
        "",
        ""
      )

      viewModel.doSaveBankAccount(bankAccountType, saveBankAccountBean)
    })

    // Picks up the BankModel posted under this key, stores it, and shows its abbreviation in
    // normal text color in place of the placeholder.
    LiveEventBus.get("user_select_bank_name", BankModel::class.java).observe(this, Observer {
      selectedBank = it
      binding.tvSelectBankName.text = it.bankAbbreviation
      binding.tvSelectBankName.setTextColor(ContextCompat.getColor(this@BankAccountOwnerAuthenticateActivity, R.color.color_df_text))
    })
  }

  override fun initEvent() {
    binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
      override fun onLeftClick(v: View) {
        onBackPressed()
      }

      override fun onTitleClick(v: View) {
      }

      override fun onRightClick(v: View) {
      }
    })

    // When the callback reports 0, all inputs lose focus, so focusing a field afterwards triggers
    // onFocusChange again and restores its background.
    KeyboardUtils.registerSoftInputChangedListener(this) {
      if (it == 0) {
        clearAllFocus()
      }
    }

    // Registered from initEvent, so the observers exist before any button can start a save.
    initLiveData()

    // Each input shares this activity's onFocusChange, which clears a red error background once
    // the field is focused again.
    binding.nameInput.onFocusChangeListener = this
    binding.identifyCodeInput.onFocusChangeListener = this
    binding.bankCodeInput.onFocusChangeListener = this
    binding.phoneNumberInput.onFocusChangeListener = this
    binding.zaloNumberInput.onFocusChangeListener = this
    binding.emailInput.onFocusChangeListener = this
    binding.receiverNameInput.onFocusChangeListener = this

    binding.addIdentityPhotoCotainer.clickWithTrigger {
      // TIRAMISU and above take a separate request path. The number passed is the slot index that
      // showAlbum maps to a list: 1 is the front photo, 2 the bank card and 3 the second ID photo.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        requestAlbum33(1)
      } else {
        requestLegacyAlbum(1)
      }
    }

    // 证件照二
    binding.addIdentityPhotoCotainer2.clickWithTrigger {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        requestAlbum33(3)
      } else {
        requestLegacyAlbum(3)
      }
    }

    binding.addBankPhotoContainer.clickWithTrigger {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        requestAlbum33(2)
      } else {
        requestLegacyAlbum(2)
      }
    }

    // Returns the front ID slot to its empty state with a normal background. It also clears the
    // list, so confirm demands this photo again.
    binding.identityPhotoResultDelete.clickWithTrigger {
      val background = DrawableCreator.Builder()
        .setUnFocusedDrawable(ContextCompat.getDrawable(this, R.drawable.user_authentication_normal)).build()

      binding.identityPhotoResult.visibility = View.GONE
      binding.idPhotoResultContainer.visibility = View.GONE
      binding.identityPhotoResultDelete.visibility = View.GONE

      binding.addIdentityPhotoCotainer.visibility = View.VISIBLE
      binding.addIdentityPhotoCotainer.background = background

      identityFrontPhotos.clear()
    }

    // Same reset for the second ID slot; its empty list makes confirm stop at that slot's check.
    binding.identityPhotoResultDelete2.clickWithTrigger {
      val background = DrawableCreator.Builder()
        .setUnFocusedDrawable(ContextCompat.getDrawable(this, R.drawable.user_authentication_normal)).build()

      binding.identityPhotoResult2.visibility = View.GONE
      binding.idPhotoResultContainer2.visibility = View.GONE
      binding.identityPhotoResultDelete2.visibility = View.GONE

      binding.addIdentityPhotoCotainer2.visibility = View.VISIBLE
      binding.addIdentityPhotoCotainer2.background = background

      identityBackPhotos.clear()
    }

    // Same reset for the bank card slot; the bank photo check in confirm then fails until a new
    // card photo is picked.
    binding.bankPhotoResultDelete.clickWithTrigger {
      val background = DrawableCreator.Builder()
        .setUnFocusedDrawable(ContextCompat.getDrawable(this, R.drawable.user_authentication_normal)).build()

      binding.bankPhotoResult.visibility = View.GONE
      binding.bankPhotoResultContainer.visibility = View.GONE
      binding.bankPhotoResultDelete.visibility = View.GONE

      binding.addBankPhotoContainer.visibility = View.VISIBLE
      binding.addBankPhotoContainer.background = background

      bankCardPhotos.clear()
    }

    // Only the front ID and bank card previews open the viewer. showImagePreview maps 1 to the
    // front photo and any other index to the bank card.
    binding.identityPhotoResult.clickWithTrigger {
      showImagePreview(1, binding.identityPhotoResult)
    }

    binding.bankPhotoResult.clickWithTrigger {
      showImagePreview(2, binding.bankPhotoResult)
    }

    // Checks run top to bottom and stop at the first failure, which gets a toast and a red
    // background on its field or slot. With two bad fields, only the upper one is marked.
    binding.confirm.clickWithTrigger {
      clearAllFocus()
      //自己的名字
      val name = binding.nameInput.text.toString()
      if (TextUtils.isEmpty(name)) {
        showToast(R.string.sth_left_need_to_fill)
        setEditTextBackground(binding.nameInput, 1)
        return@clickWithTrigger
      }
      // A double space anywhere is rejected, e.g. "Ann  Lee", while single spaces pass.
      if (name.contains("  ")) {
        showToast(R.string.sth_wrong_you_filled)
        setEditTextBackground(binding.nameInput, 1)
        return@clickWithTrigger
      }
      // 证件号码
      val identifyCode = binding.identifyCodeInput.text.toString()
      if (TextUtils.isEmpty(identifyCode)) {
        showToast(R.string.sth_left_need_to_fill)
        setEditTextBackground(binding.identifyCodeInput, 1)
        return@clickWithTrigger
      }
      // identifyCode 须为 16 位
      if (RegionInputValidator.isIndonesia(applicationContext)) {
        binding.identifyCodeInput.maxEms = 16
        if (identifyCode.length != 16) {
          showToast(R.string.sth_wrong_you_filled)
          setEditTextBackground(binding.identifyCodeInput, 1)
          return@clickWithTrigger
        }
      }
      // Outside Indonesia only 9 or 12 characters are accepted; an 11-character number fails.
      if (!RegionInputValidator.isIndonesia(applicationContext) && identifyCode.length != 9 && identifyCode.length != 12) {
        showToast(R.string.sth_wrong_you_filled)
        setEditTextBackground(binding.identifyCodeInput, 1)
        return@clickWithTrigger
      }
      // 证件正面照
      if (identityFrontPhotos.isEmpty()) {
        showToast(R.string.upload_id_card_front_photo)
        setContainerBackground(binding.addIdentityPhotoCotainer, 1)
        return@clickWithTrigger
      }
      // 证件照二
      if (identityBackPhotos.isEmpty()) {
        showToast(R.string.upload_id_card_front_photo)
        setContainerBackground(binding.addIdentityPhotoCotainer2, 1)
        return@clickWithTrigger
      }
      //开户人姓名
      val receiverName = binding.receiverNameInput.text.toString()
      if (TextUtils.isEmpty(receiverName)) {
        showToast(R.string.sth_left_need_to_fill)
        setEditTextBackground(binding.receiverNameInput, 1)
        return@clickWithTrigger
      }
      if (receiverName.contains("  ")) {
        showToast(R.string.sth_wrong_you_filled)
        setEditTextBackground(binding.receiverNameInput, 1)
        return@clickWithTrigger
      }
      //银行名称
      if (selectedBank == null) {
        showToast(R.string.select_bank_name)
        return@clickWithTrigger
      }
      // 银行卡号
      val bankCode = binding.bankCodeInput.text.toString()
      if (TextUtils.isEmpty(bankCode)) {
        showToast(R.string.sth_left_need_to_fill)
        setEditTextBackground(binding.bankCodeInput, 1)
        return@clickWithTrigger
      }
      // Only a maximum is enforced: 19 characters pass, 20 fail, and any shorter non-empty value
      // is accepted.
      if (bankCode.length > 19) {
        showToast(R.string.sth_wrong_you_filled)
        setEditTextBackground(binding.bankCodeInput, 1)
        return@clickWithTrigger
      }
      // 银行正面照
      if (bankCardPhotos.isEmpty()) {
        showToast(R.string.upload_bank_card_front_photo)
        setContainerBackground(binding.addBankPhotoContainer, 1)
        return@clickWithTrigger
      }
      // Phone and zaloNumber are checked by the region validator, and no toast is shown here when
      // they fail. Email is optional and is checked only when filled.
      if (bankAccountType == 3) {
        val phoneNumber = binding.phoneNumberInput.text.toString()
        if (!RegionInputValidator.validatePhone(applicationContext, phoneNumber)) {
          setEditTextBackground(binding.phoneNumberInput, 1)
          return@clickWithTrigger
        }
        val zaloNumber = binding.zaloNumberInput.text.toString()
        if (!RegionInputValidator.validateCode(applicationContext, zaloNumber)) {
          setEditTextBackground(binding.zaloNumberInput, 1)
          return@clickWithTrigger
        }
        val email = binding.emailInput.text.toString()
        if (!TextUtils.isEmpty(email)) {
          if (!EmailValidator.isValid(email)) {
            showToast(R.string.sth_wrong_you_filled)
            setEditTextBackground(binding.emailInput, 1)
            return@clickWithTrigger
          }
        }
      }

      // Nothing is uploaded until the user confirms in the dialog.
      showAuthenticateConfirmDialog()
    }

    binding.selectBankContainer.clickWithTrigger {
      val intent = Intent(this@BankAccountOwnerAuthenticateActivity, SelectBankActivity::class.java)
      // Sends the current bank id, or "-1" when no bank has been chosen yet.
      val id = selectedBank?.bankId ?: "-1"
      intent.putExtra("bankId", id)
      startActivity(intent)
    }

    // Fires after saveDeposit. For types other than 2 an empty id is passed, and the activity
    // finishes after starting navigation.
    profileViewModel.getDepositId().observe(this, Observer {
      ARouter.getInstance()
        .build("/user/deposit_submit_path")
        .withString("id", if (bankAccountType == 2) it else "")
        .navigation()
      finish()
    })
  }

  private fun clearAllFocus() {
    binding.nameInput.clearFocus()
    binding.identifyCodeInput.clearFocus()
    binding.bankCodeInput.clearFocus()
    binding.phoneNumberInput.clearFocus()
    binding.zaloNumberInput.clearFocus()
    binding.emailInput.clearFocus()
    binding.receiverNameInput.clearFocus()
  }

  /**
   * The dialog callback is the first step of saving: it uploads the three resolved paths. The
   * status-count observer then completes the save, looking up the returned map by path rather than
   * by position in this list.
   */
  private fun showAuthenticateConfirmDialog() {
    val authenticateConfirmDialog: QuameDexAppDialogFragment<UserAuthenticateConfirmBinding> = AuthenticateConfirmDialog(bankAccountType) {
      // identityFrontPhotos: 0, bankCardPhotos: 1, identityBackPhotos: 2
      var identityFrontPhoto = PictureSelectorHelper.getInstance().getRealPath(this, identityFrontPhotos.last())
      var bankPhoto = PictureSelectorHelper.getInstance().getRealPath(this, bankCardPhotos.last())
      var identityBackPhoto = PictureSelectorHelper.getInstance().getRealPath(this, identityBackPhotos.last())
      val images = ArrayList<String>()
      images.add(identityFrontPhoto)
      images.add(bankPhoto)
      images.add(identityBackPhoto)
      viewModel.uploadImages(images)
    }
    authenticateConfirmDialog.show(supportFragmentManager)

  }

  /**
   * Builds a one-image list and opens a full-screen browser with the tapped view as the shared
   * element and the indicator hidden.
   */
  private fun showImagePreview(index: Int, sharedElement: View) {
    val images = ArrayList<String>()
    if (index == 1) {
      images.add(PictureSelectorHelper.getInstance().getRealPath(this, identityFrontPhotos.last()))
    } else {
      images.add(PictureSelectorHelper.getInstance().getRealPath(this, bankCardPhotos.last()))
    }
    com.maning.imagebrowserlibrary.MNImageBrowser.with(this)
      .setImageEngine(GlideImageLoader())
      .setImageList(images)
      .setCurrentPosition(0)
      .setFullScreenMode(true)
      .setIndicatorHide(true)
      .setCustomProgressViewLayoutID(R.layout.layout_image_preview_progress)
      .show(sharedElement)
  }

  /**
   * Only delegates to showAlbum; the annotation restricts callers to TIRAMISU or later.
   */
  @RequiresApi(Build.VERSION_CODES.TIRAMISU)
  fun showAlbum33(index: Int) {
    showAlbum(index)
  }

  // 1: 证件正面照, 2: 银行卡照, 3: 证件照二
  fun showAlbum(index: Int) {
    when (index) {
      1 -> {
        PictureSelectorHelper.getInstance().openAlbum(this, 1, SelectModeConfig.SINGLE, identityFrontPhotos)
      }

      2 -> {
        PictureSelectorHelper.getInstance().openAlbum(this, 1, SelectModeConfig.SINGLE, bankCardPhotos, SELECT_BANK_PICTURE)
      }

      3 -> {
        PictureSelectorHelper.getInstance().openAlbum(this, 1, SelectModeConfig.SINGLE, identityBackPhotos, SELECT_IDENTITY_PICTURE2)
      }
    }
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    handlePermissionResult(requestCode, grantResults)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)

    // A cancelled pick or missing data leaves the current selection and preview unchanged.
    if (resultCode == Activity.RESULT_OK && data != null) {
      when (requestCode) {
        PictureConfig.CHOOSE_REQUEST -> {
          // The list is cleared before the new result is added, so a slot keeps only the latest
          // pick. If the path cannot be resolved, the method returns after storing the selection
          // without switching the slot to its preview.
          identityFrontPhotos.clear()
          val result = PictureSelector.obtainSelectorList(data)
          if (result != null) {
            identityFrontPhotos.addAll(result)
          }
          if (identityFrontPhotos.isNotEmpty()) {
            val localMedia = identityFrontPhotos.last()
            val path = PictureSelectorHelper.getInstance().getRealPath(this, localMedia)
            if (TextUtils.isEmpty(path)) {
              return
            }
            showIdentityPhotoResult(path)
          }
        }

        SELECT_IDENTITY_PICTURE2 -> {
          identityBackPhotos.clear()
          val result = PictureSelector.obtainSelectorList(data)
          if (result != null) {
            identityBackPhotos.addAll(result)
          }
          if (identityBackPhotos.isNotEmpty()) {
            val localMedia = identityBackPhotos.last()
            val path = PictureSelectorHelper.getInstance().getRealPath(this, localMedia)
            if (TextUtils.isEmpty(path)) {
              return
            }
            showIdentityPhoto2Result(path)
          }
        }

        SELECT_BANK_PICTURE -> {
          bankCardPhotos.clear()
          val result = PictureSelector.obtainSelectorList(data)
          if (result != null) {
            bankCardPhotos.addAll(result)
          }
          if (bankCardPhotos.isNotEmpty()) {
            val localMedia = bankCardPhotos.last()
            val path = PictureSelectorHelper.getInstance().getRealPath(this, localMedia)
            if (TextUtils.isEmpty(path)) {
              return
            }
            showBankPhotoResult(path)
          }
        }
      }
    }
  }

  /**
   * Hides the add container and shows the image, its container and the delete button; the delete
   * handler reverses exactly these four views.
   */
  private fun showIdentityPhotoResult(path: String) {
    binding.addIdentityPhotoCotainer.visibility = View.GONE
    binding.identityPhotoResult.visibility = View.VISIBLE
    binding.idPhotoResultContainer.visibility = View.VISIBLE
    binding.identityPhotoResultDelete.visibility = View.VISIBLE

    ImageLoader.load(binding.identityPhotoResult, path)
  }

  private fun showIdentityPhoto2Result(path: String) {
    // 证件照二
    binding.addIdentityPhotoCotainer2.visibility = View.GONE
    binding.identityPhotoResult2.visibility = View.VISIBLE
    binding.idPhotoResultContainer2.visibility = View.VISIBLE
    binding.identityPhotoResultDelete2.visibility = View.VISIBLE

    ImageLoader.load(binding.identityPhotoResult2, path)
  }

  private fun showBankPhotoResult(path: String) {
    binding.addBankPhotoContainer.visibility = View.GONE
    binding.bankPhotoResult.visibility = View.VISIBLE
    binding.bankPhotoResultContainer.visibility = View.VISIBLE
    binding.bankPhotoResultDelete.visibility = View.VISIBLE

    ImageLoader.load(binding.bankPhotoResult, path)
  }

  /**
   * Type 0 sets the normal background and any other value sets the error background; both are
   * built as unfocused drawables.
   */
  private fun setEditTextBackground(editText: EditText, type: Int) {
    if (type == 0) {
      val background = DrawableCreator.Builder().setUnFocusedDrawable(ContextCompat.getDrawable(this, R.drawable.user_authentication_normal)).build()
      editText.background = background
    } else {
      val background = DrawableCreator.Builder().setUnFocusedDrawable(ContextCompat.getDrawable(this, R.drawable.user_authentication_err_tips)).build()
      editText.background = background
    }
  }

  private fun setContainerBackground(container: BLConstraintLayout, type: Int) {
    if (type == 0) {
      val background = DrawableCreator.Builder().setUnFocusedDrawable(ContextCompat.getDrawable(this, R.drawable.user_authentication_normal)).build()
      container.background = background
    } else {
      val background = DrawableCreator.Builder().setUnFocusedDrawable(ContextCompat.getDrawable(this, R.drawable.user_authentication_err_tips)).build()
      container.background = background
    }
  }

  // 获得焦点时恢复默认背景
  override fun onFocusChange(v: View?, hasFocus: Boolean) {
    // Only gaining focus matters; losing focus leaves the background as it is. The container
    // branch resets a photo slot in the same way when that slot receives focus.
    if (v?.id == R.id.nameInput || v?.id == R.id.identifyCodeInput || v?.id == R.id.bankCodeInput ||
      v?.id == R.id.phoneNumberInput || v?.id == R.id.zaloNumberInput || v?.id == R.id.receiverNameInput ||
      v?.id == R.id.emailInput
    ) {
      if (hasFocus) {
        setEditTextBackground(v as EditText, 0)
      }
    } else if (v?.id == R.id.addIdentityPhotoCotainer || v?.id == R.id.addIdentityPhotoCotainer2 || v?.id == R.id.addBankPhotoContainer) {
      if (hasFocus) {
        setContainerBackground(v as BLConstraintLayout, 0)
      }
    }
  }

  companion object {
    /**
     * These must equal the request codes passed to openAlbum in showAlbum; 188 is handled
     * separately for the front photo.
     */
    const val SELECT_BANK_PICTURE = 1
    const val SELECT_IDENTITY_PICTURE2 = 2
  }
}
