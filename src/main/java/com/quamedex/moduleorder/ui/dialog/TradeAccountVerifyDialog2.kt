/*
 * Bottom-sheet dialog for the deposit-and-verify step before renting a game account. It loads rent
 * details and account status through SubmitOrderVM, redraws its button and texts from each status,
 * and sends button presses to login, a security check, deposit payment or the caller's start-game
 * callback. Arguments come from the fragment Bundle and are read lazily; initData reads the
 * goods-detail argument with !!, so that argument must be present. LiveData observers write shared
 * fields (mAccountStatus, mGoodsDetail, isCountDown, mAccountSeatStatus), which the click handlers
 * read later. A deposit success posts refresh events on LiveEventBus, shows a success dialog that
 * closes after one second, and asks for the status again.
 */
package com.quamedex.moduleorder.ui.dialog

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.entity.CheckAccountStatusEntity
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.entity.PortfolioPrice
import com.quamedex.libbase.extension.viewModel
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.argBoolean
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.libcommon.tracking.JJEventAnalytics.EventCategory
import com.quamedex.libcommon.tracking.JJEventAnalytics.EventLabel
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.ClipboardHelper
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.libcommon.utils.RegionInputValidator
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.libcommon.utils.CipherUtils
import com.quamedex.libcommon.extension.safeTrim
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.widget.TradeCountDownTextureView
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogTradeAccountVerifyBinding
import com.quamedex.moduleorder.ui.SecurityDefenseVM
import com.quamedex.moduleorder.ui.SubmitOrderVM
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garronia.box.GameRegistry
import com.garronia.box.SandBoxHelper
import android.view.LayoutInflater
import android.view.ViewGroup
import shape.ShapeDrawableUtils
import loginservice.LoginServiceHolder
import payservice.PayServiceProvider
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Timer
import java.util.TimerTask

class TradeAccountVerifyDialog2 : QuameDexAppDialogFragment<DialogTradeAccountVerifyBinding>() {

    /**
     * Starts from the goods-detail argument in initData and is replaced by every rent-detail
     * result. submitOrder checks isInitialized before using it.
     */
    private lateinit var mGoodsDetail: GoodsDetailBean
    /**
     * Latest known account status. It starts as the argument and is overwritten by each status
     * emission. The copy buttons, the user-info redraw and the start-game callback read it.
     */
    private var mAccountStatus: CheckAccountStatusEntity? = null
    /**
     * Portfolio price status copied from the argument in initData. It is forwarded unchanged to
     * the payment screens and recharge bundles.
     */
    private var mStatusPortfolioPrice = 0
    /**
     * Must be set through setStartGameCallback before the button is pressed in the countdown
     * state, because reading an uninitialized lateinit throws.
     */
    private lateinit var startGameCallback: (Int, CheckAccountStatusEntity) -> Unit

    /**
     * Set to 1 when decrypted credentials are present and 0 when they are still missing. It is
     * passed as the first callback argument.
     */
    private var mAccountSeatStatus = 0
    private var rentAmount = 0.0
    private var depositAmount = 0.0
    /**
     * True only while the user's own deposit countdown runs. It decides whether a button press
     * starts the game or goes down the ordering path.
     */
    private var isCountDown = false
    private val arg_hid: String by argString("hid")
    private val arg_ecValue: String by argString("ecValue")
    private val arg_reservation_hours: String by argString("reservation_hours")
    private val arg_portfolioPriceStatus: Int by argInt("portfolioPriceStatus")
    private val arg_autoRent: Boolean by argBoolean("autoRent")
    private val arg_kolInfoId: String by argString("kolInfoId")
    private val arg_checkSaleTime: Int by argInt("checkSaleTime")
    private val arg_goodsDetail: GoodsDetailBean? by lazy {
        arguments?.getParcelable(
            "goodsDetail"
        )
    }
    private val arg_goodsCheckStatus: CheckAccountStatusEntity? by lazy {
        arguments?.getParcelable(
            "goodsCheckStatus"
        )
    }
    private var variable: String? = ""
    private var reservation_hours: String = ""
    private val arg_orderSource: Int by argInt("orderSource")

    /**
     * Maps orderSource codes to names. Codes 10 to 12 have no entry, and 13 maps to "gameVideo",
     * the source that the deposit observer reports to tracking.
     */
    private val sourceMap: MutableMap<Int, String> = LinkedHashMap()

    /**
     * Runs after the field initializers above it, so sourceMap already exists when it is filled.
     */
    init {
        sourceMap[1] = "search"
        sourceMap[2] = "homeRecommend"
        sourceMap[3] = "gameAccountList"
        sourceMap[4] = "accountDetailRecommend"
        sourceMap[5] = "accountCollect"
        sourceMap[6] = "footprint"
        sourceMap[7] = "order"
        sourceMap[8] = "activity"
        sourceMap[9] = "sellerShare"
        sourceMap[13] = "gameVideo"
    }


    private val submitOrderVm: SubmitOrderVM by viewModel()

    private val securityDefenseVm: SecurityDefenseVM by viewModel()

    private val isAutoRent: Boolean
        get() = arg_autoRent
    private val hid: String
        get() = arg_hid

    private val kolInfoId: String
        get() = arg_kolInfoId

    private val orderSource: Int
        get() = arg_orderSource


    private val goodsCheckStatus: CheckAccountStatusEntity?
        get() = arg_goodsCheckStatus

    private val goodsDetail: GoodsDetailBean?
        get() = arg_goodsDetail

    private val ecValue: String
        get() = arg_ecValue

    private val _portfolioPriceStatus: Int
        get() = arg_portfolioPriceStatus

    private val reservationHoursStr: String
        get() = arg_reservation_hours

    private var minHours = 1
    private var maxHours = 1

    private var selectedHours = 1

    /**
     * Copies prices and the hour range from mGoodsDetail, picks the starting hour count, then
     * draws the status passed in the arguments, if there is one.
     */
    private fun bindGoodsDetail() {
        val gameData = mGoodsDetail
        depositAmount = gameData.depositMoney
        rentAmount = gameData.rentMoney
        minHours = gameData.rentTimeMin
        maxHours = gameData.rentTimeMax
        // Uses the reservation_hours argument when it parses as an integer, otherwise minHours.
        // For example, "3" gives 3, while "abc" or an empty argument gives rentTimeMin. The value
        // goes into the bundles sent to the payment and recharge screens.
        selectedHours =
            if (reservationHoursStr.isNotEmpty()) reservationHoursStr.toIntOrNull()
                ?: minHours else minHours
        val price = SpanFactory.createSpan(
            gameData.rentMoney,
            14,
            R.color.sp_color_333333, 14
        )
        val deposit = SpanFactory.createSpan(
            gameData.depositMoney,
            14, R.color.sp_color_333333, 14
        )
        try {
            if (gameData.marketingActivityType == 0 && gameData.portfolioPrice != null) {
                val tmpList = ArrayList<PortfolioPrice>()
                val bean = PortfolioPrice("0", getText(R.string.according_to_hour) as String, true)
                tmpList.add(0, bean)
                tmpList.addAll(gameData.portfolioPrice!!)
            }
        } catch (ex: Exception) {

        }
        // Draws the argument status here so the sheet shows something before the first status
        // query returns.
        val it = goodsCheckStatus
        if (it != null) {
            updateAccountStatusView(it)
        }
    }

    /**
     * Redraws the button, balance line, countdown and credential area from one status. The nested
     * checks pick one state: pay deposit, own countdown (start game or one-button verify),
     * finished deposit (refunded, succeeded or taken), or another user's hold. The seat-status
     * checks at the end run afterwards and can overwrite the button label and text colour set
     * above.
     */
    private fun updateAccountStatusView(it: CheckAccountStatusEntity) {
        val depositMoney = it.depositMoney
        if (it.accountStatusError == 0) {
            if (it.otherUserCheck == 0) {//未被其他人抢单
                // Deposit not paid yet: the button asks for payment, and the text shows the cached
                // balance next to the required deposit.
                if (it.userCheckFlag == 0) { // 未支付押金
                    binding?.apply {
                        amountDescriptionText.setVisibility(View.VISIBLE)
                        blVerifyAccountLayout.setVisibility(View.INVISIBLE)
                        verifyButton.setBackground(ShapeDrawableUtils.enabledShape(dialogContext))
                        verifyButton.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.color_df_white
                            )
                        )
                        verifyButton.text = (getStringRes(dialogContext, R.string.str_pay_deposit))
                        verifyButton.isEnabled = true
                        // Compares the cached balance with this status's deposit. For example, a
                        // balance of 30.0 against a deposit of 20.0 takes this branch. The shown
                        // text lists the same two amounts either way.
                        if (userCache.double("user_money") >= depositMoney) {
                            val userCash = SpanFactory.createSpan(
                                userCache.double("user_money"), 0,
                                R.color.color_ff8468, 14
                            ).create()
                            val depositCash =
                                SpanFactory.createSpan(
                                    it.depositMoney, 0,
                                    R.color.color_ff8468, 14
                                ).create()
                            amountDescriptionText.setText(
                                SpanUtils()
                                    .append(getText(R.string.str_verify_notice1))
                                    .append(" ")
                                    .append(userCash)
                                    .append(",")
                                    .append(getText(R.string.str_verify_notice2))
                                    .append(" ")
                                    .append(depositCash)
                                    .create()
                            )
                        } else {
                            amountDescriptionText.setText(
                                SpanUtils().append(getText(R.string.str_verify_notice1))
                                    .append(" ")
                                    .append(
                                        SpanFactory.createSpan(
                                            userCache.double("user_money"),
                                            0,
                                            R.color.color_ff8468,
                                            14
                                        ).create()
                                    )
                                    .append(",")
                                    .append(getText(R.string.str_verify_notice2))
                                    .append(" ")
                                    .append(
                                        SpanFactory.createSpan(
                                            it.depositMoney, 0,
                                            R.color.color_ff8468, 14
                                        ).create()
                                    )
                                    .create()
                            )

                        }
                    }


                } else { // 已支付押金
                    // With an empty createTime none of the paid-deposit states apply, and the view
                    // is left as it was.
                    if (it.createTime.isNotEmpty()) {
                        // A positive userCheckTime is the remaining time for the user's own hold.
                        // It starts the countdown and marks the sheet as being in countdown mode.
                        if (it.userCheckTime > 0) {
                            isCountDown = true
                            binding?.apply {
                                verifyCountDownView.setTimeMillisInFuture(it.userCheckTime)
                                verifyButton.setEnabled(true)
                                verifyCountDownView.startCountDown()
                                verifyCountDownView.setEasyCountDownListener(object :
                                    TradeCountDownTextureView.CountDownListener {
                                    override fun onStart() {}
                                    override fun onPause() {}
                                    // When the hold ends, the status is queried again, and the new
                                    // emission redraws the sheet.
                                    override fun onFinish() {
                                        submitOrderVm.getCheckAccountStatus(hid)
                                    }

                                    override fun onTick(millisUntilFinished: Long) {}
                                })
                                // Both encrypted fields present means the credentials can be
                                // shown. formatAccount and formatPassword decrypt them for display
                                // and for the copy buttons.
                                if (it.account.isNotEmpty() && it.password.isNotEmpty()) { // 审核完成，信息已填充完
                                    verifyButton.text =
                                        (dialogContext.resources.getText(R.string.str_start_game))
                                    amountDescriptionText.visibility = View.GONE
                                    blVerifyAccountLayout.visibility = View.VISIBLE
                                    zhLayout.visibility = View.VISIBLE
                                    orderZhText.text = formatAccount(it)
                                    orderPwdText.text = formatPassword(it)
                                    verifyButton.setBackground(
                                        ShapeDrawableUtils.enabledShape(
                                            dialogContext
                                        )
                                    )
                                    verifyButton.setTextColor(
                                        ContextCompat.getColor(
                                            requireContext(),
                                            R.color.color_df_white
                                        )
                                    )
                                    mAccountSeatStatus = 1
                                } else { // 审核已完成，信息未填充
                                    // Time left before the account data link expires. For example,
                                    // an expiry of 10,000 with the current time at 9,000 gives
                                    // 1,000, which enables the button, provided accountDataUrl is
                                    // not empty.
                                    val timeDiff = it.accountDataExpireTime -
                                            System.currentTimeMillis()
                                    verifyButton.text =
                                        (dialogContext.resources.getText(R.string.str_one_button_verify))
                                    amountDescriptionText.visibility = View.GONE
                                    blVerifyAccountLayout.visibility = View.VISIBLE
                                    zhLayout.visibility = View.GONE
                                    mAccountSeatStatus = 0
                                    if (timeDiff <= 0 || it.accountDataUrl.isEmpty()) {
                                        verifyButton.setBackground(
                                            ShapeDrawableUtils.disabledShape(
                                                dialogContext
                                            )
                                        )
                                        verifyButton.isEnabled = false
                                    } else {
                                        verifyButton.isEnabled = true
                                        verifyButton.setTextColor(
                                            ContextCompat.getColor(
                                                requireContext(),
                                                R.color.color_df_white
                                            )
                                        )
                                        verifyButton.setBackground(
                                            ShapeDrawableUtils.enabledShape(
                                                dialogContext
                                            )
                                        )
                                    }
                                }
                            }

                        } else {
                            // No time left on the hold. The sheet becomes informational: the
                            // button and its row are hidden, and the text depends on status.
                            isCountDown = false
                            binding?.apply {
                                zhLayout.visibility = View.GONE
                                if (it.status == 1) {
                                    amountDescriptionText.setText(
                                        (dialogContext.resources.getText(R.string.str_verify_refunded))
                                    )
                                } else if (it.status == 0) {
                                    if (it.createTime != null) {
                                        // Shows the success notice with createTime plus one day,
                                        // which is 86,400,000 ms. For example, a createTime of
                                        // "1000" is formatted as 86,401,000.
                                        amountDescriptionText.setText(
                                            SpanUtils()
                                                .append(
                                                    dialogContext.resources.getText(R.string.str_verify_success_notice)
                                                        .toString()
                                                )
                                                .append(
                                                    " " + DateTimeUtils.formatTimestamp(
                                                        it.createTime!!
                                                            .toLong() + 1000 * 60 * 60 * 24,
                                                        dialogContext
                                                    )
                                                )
                                                .setForegroundColor(
                                                    ContextCompat.getColor(
                                                        requireContext(),
                                                        R.color.color_fe3f6d
                                                    )
                                                )
                                                .create()
                                        )
                                    }
                                } else if (it.status == 2) {
                                    amountDescriptionText.setText(
                                        (dialogContext.resources.getText(R.string.str_deposit_takeoff))
                                    )
                                }
                                amountDescriptionText.visibility = View.VISIBLE
                                verifyButton.visibility = View.INVISIBLE
                                buttonLineLayout.visibility = View.INVISIBLE
                                blVerifyAccountLayout.visibility = View.INVISIBLE
                            }

                        }
                    }
                }
            } else if (it.otherUserCheck == 1) {//已被其他人抢单
                // Another user holds the account. The countdown shows their remaining time while
                // the button takes the disabled shape. isCountDown stays false, so a press goes
                // down the ordering path, not the start-game path.
                if (it.otherUserCheckTime > 0.toLong()) {
                    isCountDown = false
                    binding?.apply {
                        verifyCountDownView.setTimeMillisInFuture(it.otherUserCheckTime)
                        verifyButton.setEnabled(true)
                        verifyCountDownView.startCountDown()
                        amountDescriptionText.visibility = View.VISIBLE
                        amountDescriptionText.setText(
                            SpanUtils().append(getText(R.string.str_verify_notice1)).append(" ")
                                .append(
                                    SpanFactory.createSpan(
                                        userCache.double("user_money"), 0,
                                        R.color.color_ff8468, 14
                                    ).create()
                                ).append(",")
                                .append(getText(R.string.str_verify_notice2)).append(" ")
                                .append(
                                    SpanFactory.createSpan(
                                        it.depositMoney, 0,
                                        R.color.color_ff8468, 14
                                    ).create()
                                )
                                .create()
                        )
                        blVerifyAccountLayout.visibility = View.VISIBLE
                        verifyCountDownView.setEasyCountDownListener(object :
                            TradeCountDownTextureView.CountDownListener {
                            override fun onStart() {}
                            override fun onPause() {}
                            override fun onFinish() {
                                submitOrderVm.getCheckAccountStatus(hid)
                            }

                            override fun onTick(millisUntilFinished: Long) {}
                        })
                        verifyButton.setBackground(ShapeDrawableUtils.disabledShape(dialogContext))
                        verifyButton.setTextColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.color_df_white
                            )
                        )
                    }
                }
            }

        } else if (it.accountStatusError == 1) {
            // Account error 1: the pay-deposit label is kept, but drawn with the disabled text
            // colour.
            binding?.verifyButton?.setText(
                getStringRes(
                    dialogContext, R.string.str_pay_deposit
                )
            )
            binding?.verifyButton?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_df_gray_disable_text
                )
            )
        }
        // Seat status 11 relabels the button as sold. This runs after the branches above and
        // overrides whatever label they set.
        if (it.accountSeatStatus != null && it.accountSeatStatus == 11) { //账号被抢购
            binding?.verifyButton?.setText(
                getStringRes(
                    dialogContext, R.string.str_sold
                )
            )
            binding?.verifyButton?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_df_gray_disable_text
                )
            )
        }
        // Seat statuses -2 and -3 show the pay-deposit label in the disabled text colour, again
        // overriding earlier labels.
        if (it.accountSeatStatus == -2 || it.accountSeatStatus == -3) {
            binding?.verifyButton?.setText(
                getStringRes(
                    dialogContext, R.string.str_pay_deposit
                )
            )
            binding?.verifyButton?.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_df_gray_disable_text
                )
            )

        }

    }

    fun setStartGameCallback(myCallback: (Int, CheckAccountStatusEntity) -> Unit) {
        this.startGameCallback = myCallback
    }

    /**
     * Anchors the sheet to the bottom edge and applies the bottom slide animation.
     */
    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }


    /**
     * Runs for each rent-detail result. The security check starts automatically only when the
     * portfolio price status is 0 and the sheet was opened with autoRent.
     */
    private fun onGoodsLoaded() {
        bindGoodsDetail()
        if (_portfolioPriceStatus == 0 && isAutoRent) {
            securityDefenseVm.startSecurityDefenseCheck(mGoodsDetail.gameId)
        }
    }


    /**
     * The toast is shown only when ClipboardHelper reports that the copy succeeded.
     */
    private fun copyToClipboard(text: String?, toastMessage: String) {
        if (ClipboardHelper.copyText(dialogContext, text)) {
            showNonEmptyToast(toastMessage)
        }
    }

    /**
     * Does nothing until the rent detail has arrived or while the status argument is null. The
     * deposit amount comes from the status argument, not from the latest mAccountStatus.
     */
    private fun submitOrder() {
        if (this::mGoodsDetail.isInitialized) {
            goodsCheckStatus?.apply {
                val needDepositAmount = this.depositMoney
                submitOrderVm.checkAccountPayDeposit(mGoodsDetail, needDepositAmount)
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogTradeAccountVerifyBinding {
        return DialogTradeAccountVerifyBinding.inflate(inflater, container, false)
    }

    /**
     * Disables closing by touches outside, so the close image or a button press are the dismissal
     * paths shown here.
     */
    override fun onStart() {
        super.onStart()
        dialog?.apply {
            setCanceledOnTouchOutside(false)
        }
    }

    private val verifyTime: Int
        private get() = arg_checkSaleTime

    /**
     * Trims the stored encrypted account, decrypts it with the constant key given here, and trims
     * the plain text.
     */
    private fun formatAccount(status: CheckAccountStatusEntity): String {
        return CipherUtils.decrypt(
            status.account.safeTrim(),
            "YOUR_16_BYTE_KEY"
        ).safeTrim()
    }

    /**
     * Same steps as formatAccount, applied to the stored encrypted password.
     */
    private fun formatPassword(status: CheckAccountStatusEntity): String {
        return CipherUtils.decrypt(
            status.password.safeTrim(),
            "YOUR_16_BYTE_KEY"
        ).safeTrim()
    }

    /**
     * Turns the ecValue argument into an enum constant. Any string that is not a constant name
     * falls back to EC_SUBMIT_ORDER.
     */
    private fun resolveEventCategory(): EventCategory {
        return try {
            EventCategory.valueOf(this.ecValue)
        } catch (ex: Exception) {
            EventCategory.EC_SUBMIT_ORDER
        }
    }

    /**
     * Reads the arguments, wires the click handlers and observers, then starts the status,
     * user-info and rent-detail requests. Results can arrive in any order, and each observer
     * redraws only from the fields it has.
     */
    override fun initData() {
        mGoodsDetail = goodsDetail!!
        mAccountStatus = goodsCheckStatus
        mStatusPortfolioPrice = _portfolioPriceStatus
        binding?.apply {
            verifyButton.setBackground(ShapeDrawableUtils.enabledShape(dialogContext))
            // Splits the notice string at colons and keeps only the first two pieces. Every
            // literal "5" in the second piece is replaced by the checkSaleTime argument, and that
            // piece is coloured.
            verifyNoticeText.text = (
                    SpanUtils()
                        .append(
                            dialogContext.getText(R.string.str_verify_time).split(":").get(0)
                        )
                        .append(": ")
                        .append(
                            dialogContext.getText(R.string.str_verify_time).split(":").get(1)
                                .replace(
                                    "5",
                                    verifyTime.toString(),
                                    false
                                )
                        )
                        .setForegroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.color_fe3f6d
                            )
                        )
                        .create()
                    )
            // Both copy buttons read mAccountStatus at click time. A null status passes null text
            // to ClipboardHelper.
            copyZhButton.setOnClickListener {
                copyToClipboard(
                    mAccountStatus?.let { formatAccount(it) },
                    getStringRes(dialogContext, R.string.str_copy_success)
                )
            }
            copyPwdButton.setOnClickListener {
                copyToClipboard(
                    mAccountStatus?.let { formatPassword(it) },
                    getStringRes(dialogContext, R.string.str_copy_success)
                )
            }
            submitOrderVm.getCheckAccountStatus(hid)
            // This observer only redraws, skipping null values. The observer registered further
            // down also stores each emission in mAccountStatus.
            submitOrderVm.accountStatusLiveData.observe(this@TradeAccountVerifyDialog2) {
                if (it != null) {
                    updateAccountStatusView(it)
                }
            }
            // The balance line reads the cached balance: the user's info is fetched with the sheet
            // (it refreshes that cache) and the status is drawn again once it arrives.
            submitOrderVm.getUserInfo()
            // The user-info value itself is ignored. Its arrival only triggers a redraw with the
            // stored status.
            submitOrderVm.userInfoLiveData.observe(this@TradeAccountVerifyDialog2) {
                mAccountStatus?.let { updateAccountStatusView(it) }
            }

            // Stored on the view model so its tracking and the close-click event use the same
            // category.
            submitOrderVm.jjEventCategory = resolveEventCategory()

            closeImage.clickWithTrigger {
                EventLabel.EL_CLICK_SUBMIT_ORDER.clickAnalytics(submitOrderVm.jjEventCategory,
                    mapOf("status" to "取消", "hid" to hid)
                )
                this@TradeAccountVerifyDialog2.dismiss()
            }
            // In countdown mode, the press hands the seat status and current status to the caller
            // and closes the sheet. Otherwise it runs login, then the security check or sandbox
            // readiness check, then deposit submission.
            verifyButton.clickWithTrigger {
                if (isCountDown) {
                    val status = mAccountStatus
                    if (status != null) {
                        startGameCallback.invoke(
                            mAccountSeatStatus,
                            status
                        )
                    }
                    this@TradeAccountVerifyDialog2.dismiss()
                } else {
                    val token = userCache.string("user_token")
                    if (token.isNullOrEmpty()) {
                        (LoginServiceHolder.getService())?.openPhoneLoginActivity(
                            resolveEventCategory(),
                            "帐号详情页-下单"
                        )
                    } else {
                        // Games that GameRegistry does not list go through the security check,
                        // whose result observer calls submitOrder on code 0.
                        if (!GameRegistry.isSupportedGame(mGoodsDetail.gameId)){
                            securityDefenseVm.startSecurityDefenseCheck(mGoodsDetail.gameId)
                        } else {
                            // For listed games, submission waits for the sandbox. Until it is
                            // ready, the press only shows the intercept tips.
                            if (!SandBoxHelper.isSandBoxReady()) {
                                InterceptPlaceOrderDialog.showInterceptTips(dialogContext)
                            } else {
                                submitOrder()
                            }
                        }
                    }
                }
            }
        }

        // Code 0 means the check passed and the deposit is submitted. Code 10 shows the uninstall
        // tips, and any other code is ignored.
        securityDefenseVm.securityCodeLiveData.observe(this) {
            when (it) {
                0 -> {
                    submitOrder()
                }

                10 -> {
                    InterceptPlaceOrderDialog.showUninstallTips(
                        requireContext()
                    )
                }
            }
        }
        // Every status emission lands here as well as in the earlier observer. Storing it keeps
        // the copy buttons and the start-game callback in step with what is drawn.
        submitOrderVm.accountStatusLiveData.observe(this) {

            mAccountStatus = it
            updateAccountStatusView(it)
        }
        // Deposit paid: other screens are told to refresh through LiveEventBus, mostly after a 200
        // ms delay. A success dialog is shown, and the status is queried again so the sheet moves
        // to its paid state.
        submitOrderVm.depositLiveData
            .observe(this@TradeAccountVerifyDialog2) {
                LiveEventBus.get<String>("order_refresh_for_status")
                    .postDelay("", 200)
                LiveEventBus.get<String>("order_refresh_for_status")
                    .postDelay("2", 200)
                // The rent-id refresh is posted only when no kolInfoId argument was given.
                if (kolInfoId.isEmpty()) {
                    LiveEventBus.get<String>("order_refresh_with_rent_id")
                        .post(hid)
                }
                LiveEventBus.get<String>("order_verify_account_deposit").postDelay(
                    "",
                    200
                )
                val fragment = DepositPaymentSuccssDialog()
                fragment.arguments = Bundle()
                fragment.show(childFragmentManager)
                // The Timer fires on its own background thread after 1000 ms. The task posts the
                // dismissal to the main looper.
                Timer().schedule(DismissDepositDialogTask(fragment), 1000)
                submitOrderVm.getCheckAccountStatus(hid)
                // Order source 13 is the "gameVideo" entry of sourceMap, and only that source
                // reports this tracking event.
                if (orderSource == 13) {
                    EventTracking.videoStreamMiddleSuccessCreateOrder(
                        mapOf(
                            "accountSeatId" to mGoodsDetail.accountSeatId,
                            "flowNodeRemark" to "21212"
                        )
                    )
                }
            }
        // Handles an order that lacks balance. Code 9006 opens the recharge route directly. Other
        // codes open a payment sheet, but only for the rent-detail category, and every path
        // dismisses this sheet at the end.
        submitOrderVm.orderLackBalanceLiveData.observe(
            this@TradeAccountVerifyDialog2
        ) { orderBalanceVO ->
            if (orderBalanceVO.payViaCode == 9006) {
                if (isAutoRent) {
                    showToast(R.string.order_fail_no_money)
                }
                ARouter.getInstance().build("/billing/pay_recharge_path").navigation()
            } else {
                // Only the rent-detail category gets the in-place payment sheet. Every other
                // category goes to the recharge route, which carries the rent-detail path and
                // bundle.
                if (resolveEventCategory() == EventCategory.EC_RENT_DETAIL) {
                    try {
                        if (isAutoRent) {
                            showToast(R.string.order_fail_no_money)
                        }
                        // The amount passed first is the shortfall, orderAmount minus
                        // balanceAmount. For example, 50.0 - 20.0 gives 30.0. The Vietnam variant
                        // omits the balance argument that the discount variant passes.
                        if (RegionInputValidator.isVietnam(requireContext())) {
                            PayServiceProvider.getService()?.openPayWithCoupon(
                                parentFragmentManager,
                                (orderBalanceVO.orderAmount - (orderBalanceVO.balanceAmount)),
                                orderBalanceVO.minAmount,
                                orderBalanceVO.orderAmount,
                                mStatusPortfolioPrice,
                                "/rent/game_video_rent_detail",
                                Bundle().apply {
                                    putString("id", hid)
                                    putString("reservation_hours", selectedHours.toString())
                                    putBoolean("autoShow", true)
                                    putInt("portfolioPriceStatus", mStatusPortfolioPrice)
                                    putBoolean("quick_recharge", true)
                                }
                            )
                        } else {
                            PayServiceProvider.getService()?.openPayWithDiscount(
                                parentFragmentManager,
                                (orderBalanceVO.orderAmount - (orderBalanceVO.balanceAmount)),
                                orderBalanceVO.minAmount,
                                orderBalanceVO.orderAmount,
                                orderBalanceVO.balanceAmount,
                                mStatusPortfolioPrice,
                                "/rent/game_video_rent_detail",
                                Bundle().apply {
                                    putString("id", hid)
                                    putString("reservation_hours", selectedHours.toString())
                                    putBoolean("autoShow", true)
                                    putInt("portfolioPriceStatus", mStatusPortfolioPrice)
                                    putBoolean("quick_recharge", true)
                                }
                            )
                        }
                    } catch (ex: Exception) {
                        ARouter.getInstance().build("/pay/pay_recharge_path")
                            .withString(
                                "param_postCardPath",
                                "/rent/game_video_rent_detail"
                            )
                            .withBundle(
                                "param_postCardBundle",
                                Bundle().apply {
                                    putString("id", hid)
                                    putString("reservation_hours", selectedHours.toString())
                                    putInt("portfolioPriceStatus", mStatusPortfolioPrice)
                                    putBoolean("autoShow", true)
                                }
                            ).navigation()
                    }

                } else {
                    ARouter.getInstance().build("/pay/pay_recharge_path")
                        .withString(
                            "param_postCardPath",
                            "/rent/game_video_rent_detail"
                        )
                        .withBundle(
                            "param_postCardBundle",
                            Bundle().apply {
                                putString("id", hid)
                                putString("reservation_hours", selectedHours.toString())
                                putInt("portfolioPriceStatus", mStatusPortfolioPrice)
                                putBoolean("autoShow", true)
                            }
                        ).navigation()
                }
            }
            // Runs after every low-balance result, so the sheet closes whichever payment screen
            // was opened.
            dismiss()
        }
        // Each rent-detail result replaces mGoodsDetail, rebinds prices and status, and reveals
        // the content layout, which stays as the layout defines it until then.
        submitOrderVm.rentDetailLiveData.observe(this@TradeAccountVerifyDialog2) {
            mGoodsDetail = it
            onGoodsLoaded()
            binding?.contentLayout?.visibility = View.VISIBLE
        }
        submitOrderVm.getRentDetail(hid)
    }


    /**
     * Closes the deposit-success dialog from the Timer thread. The work is posted to the main
     * looper because dialog dismissal must run on the UI thread, and it allows state loss in case
     * the host has already saved its state.
     */
    internal class DismissDepositDialogTask(private val depositDialog: DepositPaymentSuccssDialog) :
        TimerTask() {
        override fun run() {
            Handler(Looper.getMainLooper()).post { depositDialog.dismissAllowingStateLoss() }
        }
    }
}
