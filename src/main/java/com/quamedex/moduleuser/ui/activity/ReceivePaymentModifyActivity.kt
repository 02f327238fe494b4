/*
 * Lets the user change their payout account: a bank account with a card photo, or an e-wallet ID,
 * chosen by region. initView sets accountType from the region and wires three view-model
 * observers: statusCountLive turns uploaded image URLs into a bank submission, authDetailLive
 * reacts to the save response message, and orderDetailLive caches the saved account and posts a
 * success event. initEvent wires the input watchers that enable the submit button, region-specific
 * labels and a bus listener for the bank picked in SelectBankActivity. On submit, the flow runs
 * validateInput, then a confirm dialog, then either an image upload (which then submits) or a
 * direct e-wallet submission. The layout switch in initEvent reads accountType, so it relies on
 * initView having set it first.
 */
package com.quamedex.moduleuser.ui.activity

import com.quamedex.libcommon.extension.showNonEmptyToast
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.orDefault
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.manager.ImageLoader
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.libcommon.utils.PictureSelectorHelper
import com.quamedex.libcommon.utils.RegionInputValidator
import com.quamedex.libcommon.widget.titilebar.OnLeftClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityReceivePaymentModifyBinding
import com.quamedex.moduleuser.ui.dialog.AuthenticateConfirmDialog
import com.quamedex.moduleuser.ui.vm.UserShareVM
import com.quamedex.moduleuser.vo.AuthenticationBean
import com.quamedex.moduleuser.vo.BankModel
import com.quamedex.moduleuser.vo.SaveBankAccountBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import router.RouterProvider
import shape.ShapeDrawableUtils

/**
 * @Module  修改收款方式页面
 * @Description 修改收款方式页面
 */
@Route(path = "/user/user_modify_payment")
class ReceivePaymentModifyActivity : BaseAppCompatActivity<UserShareVM, UserActivityReceivePaymentModifyBinding>() {
    /**
     * Set only by onSelectedBankChanged from the bus event. While null, validateBankForm rejects
     * the form and openSelectBank sends "-1" as the bank id.
     */
    private var selectedBank: BankModel? = null //当前选择的Bank
    /**
     * Overwritten in initView. Besides choosing the form, it picks the confirm dialog type (1
     * gives 2, 0 gives 3) and is passed unchanged to submitBillingInfo.
     */
    private var accountType: Int = 0 //1: e-payment, 0: bank
    /**
     * onActivityResult replaces the contents and the delete button clears them. Only first() is
     * ever read, both for upload and for the URL lookup.
     */
    private val selectedImages: MutableList<LocalMedia> = mutableListOf() //当前选择的所有图片，这里只用1张
    /**
     * The lazy delegates read the cache once, on first access, so later changes to these cache
     * keys are not seen by this screen.
     */
    private val userName by lazy {
        userCache.string("user_real_name")
    }
    private val userCardId by lazy {
        userCache.string("user_card_id")
    }
    private val authenticationBeanString by lazy {
        userCache.string("auth_bean") //获取认证详情
    }

    /**
     * Read everywhere with safe calls, so if parsing gives null, the email, phone, Zalo, WhatsApp
     * and card-image fields are sent as empty strings.
     */
    private val authenticationBean by lazy {
        GsonUtils.fromJson(authenticationBeanString, AuthenticationBean::class.java)
    }


    /**
     * The arguments are ignored. The status bar is always set up with lightStatusBar false,
     * hasFocus true and the gray level-5 color.
     */
    override fun overrideStatusBar(lightStatusBar: Boolean, hasFocus: Boolean, color: Int) {
        super.overrideStatusBar(false, true, getColorRes(R.color.color_df_gray_level5))
    }

    override fun initView() {
        super.initView()
        // Length limits apply only in the Philippines: the name is capped at 100 characters and
        // both wallet fields at 11, which matches the exact 11-digit check in
        // validateEpaymentForm.
        val isPh = RegionInputValidator.isPhilippines(applicationContext)
        if (isPh) {
            //菲律宾，gcash 输入框设置最大字符长度为11个字符
            binding.nameInput.filters = arrayOf(InputFilter.LengthFilter(100))
            binding.etEpaymentInput.filters = arrayOf(InputFilter.LengthFilter(11))
            binding.etConfirmEpaymentInput.filters = arrayOf(InputFilter.LengthFilter(11))
        }
        // Vietnam is the only region that gets the bank form; every other region, including
        // unmatched ones, gets the e-wallet form.
        accountType = if (RegionInputValidator.isVietnam(applicationContext)) 0 else 1 //越南为银行卡(0)，其他为电子钱包(1)

        //上传和绑定
        viewModel.statusCountLive.observe(this) { urlMap ->
            val path = if (selectedImages.isNotEmpty()) {
                // Recomputes the local path of the first selected image so it can be used as the
                // key into the uploaded-URL map.
                PictureSelectorHelper.getInstance().getRealPath(this, selectedImages.first())
            } else {
                ""
            }
            val bankID = selectedBank?.bankId ?: ""
            // With no image, or a path missing from the map, imageUrl becomes "" and the bean is
            // still submitted.
            val imageUrl = if (path.isNotEmpty()) {
                urlMap?.get(path) ?: ""
            } else {
                ""
            }
            // Bank-flow bean: the selected bank id, the uploaded photo URL and the typed bank
            // number are filled in, and danaId is left blank.
            val saveBankAccountBean = SaveBankAccountBean(
                bankID,
                imageUrl,
                binding.nameInput.text.toString(),
                authenticationBean?.cardNumberImageUrl ?: "",
                binding.bankCodeInput.text.toString(),
                userCardId,
                authenticationBean?.userEmail ?: "",
                userName,
                authenticationBean?.userPhone ?: "",
                authenticationBean?.userZalo ?: "",
                danaId = "",
                authenticationBean?.userWhatsApp ?: ""
            )
            submitBankAccount(saveBankAccountBean)
        }
        //加载认证信息
        viewModel.authDetailLive.observe(this) {
            // On every emission, auth detail is reloaded for the cached user id. An empty message
            // is treated as success: this screen and any tracked UserDepositIndonesiaActivity are
            // closed. Otherwise the message is shown.
            viewModel.loadAuthenticateDetail(userCache.string("user_id"))
            if (TextUtils.isEmpty(it)) {
                finish()
                DFContextPotion.activityTracker.finishActivityByCls(UserDepositIndonesiaActivity::class.java)
            } else {
                showNonEmptyToast(it)
            }
        }
        //保存绑定结果
        viewModel.orderDetailLive.observe(this) { orderDetail ->
            LiveEventBusHelper.postEvent("modify_billing_success", true)
            // Bank status falls back to 0 when orderDetail is null. The name and number are stored
            // as-is, possibly null.
            userCache.put("user_bank_status", orderDetail?.bankStatus ?: 0)
            userCache.put("user_bank_name", orderDetail?.bankAbbreviation)
            userCache.put("user_bank_code", orderDetail?.userBankNumber)
            // The dana id is cached only for Indonesia, Thailand and the Philippines; in other
            // regions the cached value is left unchanged.
            if (RegionInputValidator.isIndonesia(this) || RegionInputValidator.isThailand(this) || RegionInputValidator.isPhilippines(
                    this
                )
            ) userCache.put("user_dana_id", orderDetail?.danaId)
        }
    }

    override fun initEvent() {
        binding.titleBar.setOnLeftClickListener(object : OnLeftClickListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }
        })
        // Validation runs first, and the confirm dialog opens only when every check passes.
        binding.bltSubmit.clickWithTrigger {
            val isValidate = validateInput()
            if (isValidate) showConfirmDialog()
        }
        binding.selectBankContainer.clickWithTrigger {
            openSelectBank()
        }
        binding.addBankPhotoContainer.clickWithTrigger {
            // The picker opener is chosen by SDK level, with API 33 (TIRAMISU) and up taking its
            // own path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                openAlbum33()
            } else {
                openAlbum()
            }
        }
        // Hides the preview, restores the add-photo area and empties the selection, so
        // validateBankForm fails until a new photo is picked.
        binding.bankPhotoResultDelete.clickWithTrigger {
            binding.bankPhotoResult.visibility = View.GONE
            binding.bankPhotoResultContainer.visibility = View.GONE
            binding.bankPhotoResultDelete.visibility = View.GONE
            binding.addBankPhotoContainer.visibility = View.VISIBLE
            selectedImages.clear()
        }
        // Each focus handler swaps in the neutral rounded background when its field gains focus,
        // replacing any red error stroke set by setErrorBackground. nameInput, etEpaymentInput and
        // etConfirmEpaymentInput are restyled in that order by the three handlers.
        binding.nameInput.setOnFocusChangeListener { v, hasFocus -> onEpaymentInputFocusChanged(this, v, hasFocus) }
        binding.etEpaymentInput.setOnFocusChangeListener { v, hasFocus -> onConfirmEpaymentFocusChanged(this, v, hasFocus) }
        binding.etConfirmEpaymentInput.setOnFocusChangeListener { v, hasFocus -> onConfirmInputFocusChanged(this, v, hasFocus) }

        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(oText: Editable?) {
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Only this watcher looks at accountType. For example, in e-wallet mode typing a name
            // enables submit only when both wallet fields already have text; in bank mode it needs
            // the bank number and the selected bank name.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                //1：电子钱包需两个输入框都不为空，0：银行卡需卡号和银行名都不为空
                val condition = if (accountType == 1) binding.etEpaymentInput.text.toString()
                    .isNotEmpty() && binding.etConfirmEpaymentInput.text.toString().isNotEmpty()
                else binding.bankCodeInput.text.toString().isNotEmpty() && binding.tvSelectBankName.text.toString().isNotEmpty()
                if (text != null && condition) {
                    setNextButtonEnabled(true)
                } else {
                    setNextButtonEnabled(false)
                }
            }
        })
        binding.etEpaymentInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(oText: Editable?) {
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // These two wallet watchers don't check accountType. Each enables submit when the name
            // and the other wallet field are non-empty.
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {//输入内容变化
                if (text != null && binding.nameInput.text.toString().isNotEmpty() && binding.etConfirmEpaymentInput.text.toString().isNotEmpty()) {
                    setNextButtonEnabled(true)
                } else {
                    setNextButtonEnabled(false)
                }
            }
        })
        binding.etConfirmEpaymentInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(oText: Editable?) {
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {//输入内容变化
                if (text != null && binding.nameInput.text.toString().isNotEmpty() && binding.etEpaymentInput.text.toString().isNotEmpty()) {
                    setNextButtonEnabled(true)
                } else {
                    setNextButtonEnabled(false)
                }
            }
        })
        binding.bankCodeInput.setOnFocusChangeListener { v, hasFocus -> onBankCodeFocusChanged(this, v, hasFocus) }
        binding.bankCodeInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(oText: Editable?) {
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {//输入内容变化
                // In bank mode the button is enabled only when the name and the selected bank
                // label are also non-empty.
                if (text != null && binding.nameInput.text.toString().isNotEmpty() && binding.tvSelectBankName.text.toString().isNotEmpty()) {
                    setNextButtonEnabled(true)
                } else {
                    setNextButtonEnabled(false)
                }

            }
        })

        // Shows one of the two form areas. For e-wallet mode, Thailand gets its own label and
        // hints and all other regions share the default wallet-ID strings.
        if (accountType == 1) {
            binding.clBankArea.visibility = View.GONE
            binding.clPaymentArea.visibility = View.VISIBLE

            if (RegionInputValidator.isThailand(applicationContext)) {
                binding.tvConfirmEpaymentId.text = resources.getString(R.string.str_input_dana_id_again)
            } else {
                binding.tvConfirmEpaymentId.text = resources.getString(R.string.str_sure_dana_id)
            }
            if (RegionInputValidator.isThailand(applicationContext)) {
                binding.etEpaymentInput.hint = resources.getString(R.string.str_please_input_tm_account)
            } else {
                binding.etEpaymentInput.hint = resources.getString(R.string.str_please_input_di)
            }

            if (RegionInputValidator.isThailand(applicationContext)) {
                binding.etConfirmEpaymentInput.hint = resources.getString(R.string.str_please_input_tm_account_again)
            } else {
                binding.etConfirmEpaymentInput.hint = resources.getString(R.string.str_please_input_di_again)
            }
        } else {
            binding.clBankArea.visibility = View.VISIBLE
            binding.clPaymentArea.visibility = View.GONE
        }
        //获取选择银行回传的银行信息
        LiveEventBus.get("user_select_bank_name", BankModel::class.java).observe(this) {
            onSelectedBankChanged(this, it)
        }
    }


    /***********************************/
    // 辅助方法
    /***********************************/
    private fun clearInputFocus() {
        // Clearing focus first means the next tap on a field flagged with an error fires hasFocus
        // true, which restores its neutral background.
        binding.nameInput.clearFocus()
        binding.etEpaymentInput.clearFocus()
        binding.etConfirmEpaymentInput.clearFocus()
        binding.bankCodeInput.clearFocus()
    }

    /***********************************/
    // 点击事件
    /***********************************/
    //输入框获取焦点
    private fun onEpaymentInputFocusChanged(activity: Activity, v: View?, hasFocus: Boolean) {
        if (hasFocus) binding.nameInput.background = ShapeDrawableUtils.createRoundDrawable(activity, R.dimen.dp12, R.color.color_fafafa)
    }

    //输入框获取焦点
    private fun onConfirmEpaymentFocusChanged(activity: Activity, v: View?, hasFocus: Boolean) {
        if (hasFocus) binding.etEpaymentInput.background = ShapeDrawableUtils.createRoundDrawable(activity, R.dimen.dp12, R.color.color_fafafa)
    }

    //输入框获取焦点
    private fun onConfirmInputFocusChanged(activity: Activity, v: View?, hasFocus: Boolean) {
        if (hasFocus) binding.etConfirmEpaymentInput.background = ShapeDrawableUtils.createRoundDrawable(activity, R.dimen.dp12, R.color.color_fafafa)
    }

    //输入框获取焦点
    private fun onBankCodeFocusChanged(activity: Activity, v: View?, hasFocus: Boolean) {
        if (hasFocus) binding.bankCodeInput.background = ShapeDrawableUtils.createRoundDrawable(activity, R.dimen.dp12, R.color.color_fafafa)
    }

    //接收到选择器回传的银行信息，在监听的EventBus中。
    private fun onSelectedBankChanged(activity: Activity, bank: BankModel) {
        this.selectedBank = bank
        // Showing the abbreviation fills tvSelectBankName, which the bank-code watcher requires to
        // be non-empty before it enables submit.
        binding.tvSelectBankName.text = bank.bankAbbreviation
        binding.tvSelectBankName.setTextColor(ContextCompat.getColor(activity, R.color.color_df_text))
    }

    private fun validateInput(): Boolean {
        clearInputFocus()

        // accountType 0 runs the bank checks and any other value runs the e-wallet checks.
        return if (accountType == 0) {
            validateBankForm()
        }else{
            validateEpaymentForm()
        }
    }

    /**
     * Checks stop at the first failure, so only one toast and one red field show at a time. The
     * order is name, bank, number, photo.
     */
    private fun validateBankForm(): Boolean {
        val nameValid = validateName()
        if (!nameValid) return false
        if (selectedBank == null) {
            showToast(R.string.select_bank_name)
            return false
        }
        val code = binding.bankCodeInput.text.toString().trim()
        if (TextUtils.isEmpty(code)) {
            showToast(R.string.sth_left_need_to_fill)
            setErrorBackground(binding.bankCodeInput, ShapeDrawableUtils.strokeBackground(this, R.dimen.dp12,R.color.color_ffecec,R.color.color_ff8080,R.dimen.dp1))
            return false
        }
        // The length is counted after trimming. For example, a 20-digit number fails here, while a
        // 19-digit one passes.
        if (code.length > 19 ) {
            showToast(R.string.sth_wrong_you_filled,)
            setErrorBackground(binding.bankCodeInput, ShapeDrawableUtils.strokeBackground(this, R.dimen.dp12,R.color.color_ffecec,R.color.color_ff8080,R.dimen.dp1))
            return false
        }

        if (selectedImages.isEmpty()) {
            showToast(R.string.upload_bank_card_front_photo) //银行卡正面
            return false
        }
        return true
    }

    /**
     * Only emptiness is checked. In the Philippines a name of only spaces passes because it isn't
     * trimmed; elsewhere it fails. The submitted name is always the raw untrimmed text.
     */
    private fun validateName(): Boolean {
        val name = binding.nameInput.text.toString()
        var nameLength = name
        val isPh = RegionInputValidator.isPhilippines(this)
        //菲律宾不去除首尾空格
        if (isPh) nameLength = name
        else nameLength = name.trim()
        if (TextUtils.isEmpty(nameLength)) {
            showToast(R.string.sth_left_need_to_fill)
            setErrorBackground(binding.nameInput, ShapeDrawableUtils.strokeBackground(this, R.dimen.dp12,R.color.color_ffecec,R.color.color_ff8080,R.dimen.dp1))
            return false
        } else {
            return true
        }
    }

    /**
     * Wallet ID rules by region, checked after trimming: Indonesia needs 9–14 characters starting
     * with "08" (for example "0812345678" passes); Thailand needs exactly 10 starting with "0";
     * the Philippines needs exactly 11 starting with "09". Other regions only need a non-empty
     * value.
     */
    private fun validateEpaymentForm(): Boolean {
        val nameValid = validateName()
        if (!nameValid) return false //名字为空
        val ePayment = binding.etEpaymentInput.text.toString().trim()
        if (TextUtils.isEmpty(ePayment)) {
            showToast(R.string.sth_left_need_to_fill)
            setErrorBackground(binding.etEpaymentInput, ShapeDrawableUtils.strokeBackground(this, R.dimen.dp12,R.color.color_ffecec,R.color.color_ff8080,R.dimen.dp1))
            return false
        }
        //e-payment
        if (RegionInputValidator.isIndonesia(this)) {
            //印尼：9~14位，以08开头
            if (ePayment.length > 14 || ePayment.length < 9 || !ePayment.startsWith("08")) {
                showToast(R.string.sth_wrong_you_filled,)
                setErrorBackground(binding.etEpaymentInput, ShapeDrawableUtils.strokeBackground(this, R.dimen.dp12,R.color.color_ffecec,R.color.color_ff8080,R.dimen.dp1))
                return false
            }
        } else if (RegionInputValidator.isThailand(this)) {
            //泰国：10位，以0开头
            if (ePayment.length != 10 || !ePayment.startsWith("0")) {
                showToast(R.string.sth_wrong_you_filled)
                setErrorBackground(binding.etEpaymentInput, ShapeDrawableUtils.strokeBackground(this, R.dimen.dp12,R.color.color_ffecec,R.color.color_ff8080,R.dimen.dp1))
                return false
            }
        } else if (RegionInputValidator.isPhilippines(this)) {
            //菲律宾：11位，以09开头
            if (ePayment.length != 11 || !ePayment.startsWith("09")) {
                showToast(R.string.sth_wrong_you_filled)
                setErrorBackground(binding.etEpaymentInput, ShapeDrawableUtils.strokeBackground(this, R.dimen.dp12,R.color.color_ffecec,R.color.color_ff8080,R.dimen.dp1))
                return false
            }
        }
        // The confirmation field is checked for emptiness only. Its format is covered by the
        // equality check that follows.
        val confirmEPayment = binding.etConfirmEpaymentInput.text.toString().trim()
        if (TextUtils.isEmpty(confirmEPayment)) {
            showToast(R.string.sth_left_need_to_fill)
            setErrorBackground(binding.etConfirmEpaymentInput, ShapeDrawableUtils.strokeBackground(this, R.dimen.dp12,R.color.color_ffecec,R.color.color_ff8080,R.dimen.dp1))
            return false
        }
        //e-payment
        if (ePayment.isNotEmpty() && confirmEPayment.isNotEmpty() && ePayment != confirmEPayment) {
            val applicationContext = applicationContext
            if (RegionInputValidator.isIndonesia(applicationContext)) {
                showToast(R.string.str_input_dana_id_no_same)
            } else if (RegionInputValidator.isThailand(applicationContext)) {
                showToast(R.string.str_input_true_money_no_same)
            } else if (RegionInputValidator.isPhilippines(applicationContext)) {
                showToast(R.string.str_input_gcash_no_same)
            }
            setErrorBackground(binding.etConfirmEpaymentInput, ShapeDrawableUtils.strokeBackground(this, R.dimen.dp12,R.color.color_ffecec,R.color.color_ff8080,R.dimen.dp1))
            return false
        }
        return true
    }

    //跳转选择银行
    private fun openSelectBank() {
        // The current bank id, or "-1" when none is chosen, goes to SelectBankActivity. The result
        // comes back through the LiveEventBus key, not through an activity result.
        val intent = Intent(this, SelectBankActivity::class.java)
        val bankId = selectedBank?.bankId ?: "-1"
        intent.putExtra("bankId", bankId)
        startActivity(intent)
    }

    private fun setErrorBackground(view: View, drawable: Drawable?) {
        view.background = drawable
    }

    //设置按钮背景
    private fun setNextButtonEnabled(isEnabled: Boolean) {
        // The background and the enabled flag are always changed together, so the button's look
        // matches whether it accepts clicks.
        binding.bltSubmit.background = (if (isEnabled) ShapeDrawableUtils.enabledShape(baseContext) else ShapeDrawableUtils.disabledShape(
            baseContext
        ))
        binding.bltSubmit.isEnabled = isEnabled
    }

    //展示确认的弹窗
    private fun showConfirmDialog() {
        // The dialog callback branches on whether a photo is selected. With a photo it only
        // uploads, and the submission happens later in the statusCountLive observer. Without one
        // it submits an e-wallet bean whose danaId is the typed wallet ID, with the bank fields
        // blank.
        val confirmDialog = AuthenticateConfirmDialog(if (accountType == 1) 2 else 3) { context ->
            if (selectedImages.isNotEmpty()) {
                val path = PictureSelectorHelper.getInstance().getRealPath(this@ReceivePaymentModifyActivity, selectedImages.first())
                val imageUris = ArrayList<String>()
                imageUris.add(path)
                viewModel.uploadImages(imageUris)
            } else {
                val saveBankAccountBean = SaveBankAccountBean(
                    "",
                    "",
                    binding.nameInput.text.toString(),
                    authenticationBean?.cardNumberImageUrl ?: "",
                    "",
                    userCardId,
                    authenticationBean?.userEmail ?: "",
                    userName,
                    authenticationBean?.userPhone ?: "",
                    authenticationBean?.userZalo ?: "",
                    danaId = binding.etEpaymentInput.text.toString(),
                    authenticationBean?.userWhatsApp ?: ""
                )
                submitBankAccount(saveBankAccountBean)
            }
        }
        // Skips show when the dialog reports it is already visible, so repeated taps don't stack
        // dialogs.
        if (!confirmDialog.isShowingToUser) confirmDialog.show(supportFragmentManager)
    }

    //保存绑定信息
    private fun submitBankAccount(saveBankAccountBean: SaveBankAccountBean) {
        // Every submission path ends here, and the current accountType is sent along with the
        // bean.
        viewModel.submitBillingInfo(accountType, saveBankAccountBean)
    }

    //展示银行正面照
    private fun showBankPhoto(path: String) {
        binding.addBankPhotoContainer.visibility = View.GONE
        binding.bankPhotoResult.visibility = View.VISIBLE
        binding.bankPhotoResultContainer.visibility = View.VISIBLE
        binding.bankPhotoResultDelete.visibility = View.VISIBLE
        ImageLoader.load(binding.bankPhotoResult, path)
    }

    /***********************************/
    // 请求回调
    /***********************************/
    //返回（选择照片）值
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        handlePermissionResult(requestCode, grantResults)
    }

    /**
     * Only an OK result from the picker request code is handled. The previous selection is always
     * replaced, and if the real path is empty the selection is kept but no preview is shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null && requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectedImages.clear()
            var list = PictureSelector.obtainSelectorList(data) as ArrayList<LocalMedia>
            selectedImages.addAll(list)
            if (selectedImages.isNotEmpty()) {
                val selectedMedia = selectedImages.first()
                val path = PictureSelectorHelper.getInstance().getRealPath(this@ReceivePaymentModifyActivity, selectedMedia)
                if (TextUtils.isEmpty(path)) return
                showBankPhoto(path)
            }
        }
    }

    /**
     * Opens the picker in single-select mode with a maximum of 1 and passes the current selection
     * list.
     */
    fun showAlbum() {
        PictureSelectorHelper.getInstance().openAlbum(this, 1, SelectModeConfig.SINGLE, selectedImages)
    }

    @RequiresApi(33)
    fun showAlbum33() {
        showAlbum()
    }

    override fun getViewBinding(): UserActivityReceivePaymentModifyBinding {
        return UserActivityReceivePaymentModifyBinding.inflate(layoutInflater)
    }

    companion object {
        fun navigateToModifyPayment(context: Context) {
            RouterProvider.getInstance()
                .build("/user/user_modify_payment")
                .navigation(context)
        }
        @JvmStatic
        fun open(context: Context) {
            navigateToModifyPayment(context)
        }
    }
}
