/*
 * Shows one withdrawal record reached through the "/user/deposit_detail_path" route. The "id"
 * argument is parsed to a Long and passed to DepositRecordsVM.getDepositDetail, and the
 * DepositDetailBean that arrives through depositDetailLiveData is rendered by bindDepositDetail.
 * initView places the title bar below the status bar and picks a region logo, while initEvent
 * wires the title bar buttons, the bank-account row and the LiveData observer.
 * RegionInputValidator checks choose the bank text, the amount size and the date patterns, and
 * auditStatus decides the status label, its color and which optional rows appear.
 */
package com.quamedex.moduleuser.ui.activity

import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getStatusBarHeight
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.tracking.clickAnalytics
import com.quamedex.libcommon.utils.DateTimeUtils
import com.quamedex.libcommon.utils.RegionInputValidator
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulecommonex.user.UserRouterService
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityDepositDetailBinding
import com.quamedex.moduleuser.ui.vm.DepositRecordsVM
import com.quamedex.moduleuser.vo.DepositDetailBean
import com.luck.picture.lib.utils.ToastUtils
import java.sql.Timestamp
import java.text.DateFormat
import java.text.SimpleDateFormat
import router.UserRouterFacade

/**
 * @Description 提现详情
 */
@Route(path = "/user/deposit_detail_path")
class UserDepositDetailActivity : BaseAppCompatActivity<DepositRecordsVM, UserActivityDepositDetailBinding>() {
    /**
     * Read lazily from the "id" argument, and parsed with toLong only when initEvent requests the
     * detail.
     */
    private val depositId: String by argString("id")

    /**
     * 0查询中
     * 1待打款
     * 2查询失败
     * 3已打款
     * 4打款失败
     * 5打款中
     * 6取消打款
     */
    private val statusLabels =
        mutableMapOf(
            0 to DFContextPotion.currentContext.getString(R.string.str_deposit_status_query),
            1 to DFContextPotion.currentContext.getString(R.string.str_deposit_status_pending),
            2 to DFContextPotion.currentContext.getString(R.string.str_deposit_status_query_failed),
            3 to DFContextPotion.currentContext.getString(R.string.str_deposit_status_paid),
            4 to DFContextPotion.currentContext.getString(R.string.str_deposit_status_pay_failed),
            5 to DFContextPotion.currentContext.getString(R.string.str_deposit_status_paying),
            6 to DFContextPotion.currentContext.getString(R.string.str_deposit_status_cancel_payment),
        )

    /**
     * Whatever darkFont and fitWindow the caller passes, both reach the superclass as true; only
     * color is forwarded unchanged.
     */
    override fun overrideStatusBar(
        darkFont: Boolean,
        fitWindow: Boolean,
        color: Int,
    ) {
        super.overrideStatusBar(
            true,
            true,
            color
        )
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(view: View) {
                onBackPressed()
            }

            override fun onTitleClick(view: View) {
            }

            override fun onRightClick(view: View) {
                JJEventAnalytics.EventLabel.EL_CLICK_IN_ORDER_CENTER.clickAnalytics(JJEventAnalytics.EventCategory.EC_ORDER_CENTER,
                    mapOf(
                        "click_element" to "点击客服中心"
                    )
                )
                UserRouterFacade.getService()?.toClientService()
            }
        })

        // The observer is registered before the request is made, so each detail the view model
        // posts is handed to bindDepositDetail while this activity's lifecycle is active.
        viewModel.depositDetailLiveData.observe(this) {
            bindDepositDetail(it)
        }
        viewModel.getDepositDetail(depositId.toLong())

        binding.editBankAccountLayout.setOnClickListener { onBankCardClick(it) }
    }

    private fun onBankCardClick(view: View) {
        // A missing cache entry reads as -1, so every value other than 1 sends the user to
        // identity verification. Only a value of exactly 1 shows the "querying" toast instead.
        if (userCache.get("user_bank_status", -1) != 1) {
            //进行身份验证
            VerifyIdentityActivity.open(this)
        } else {
            ToastUtils.showToast(
                this,
                resources.getString(R.string.str_user_bank_querying)
            )
        }

    }


    override fun initView() {
        //设置状态栏高度
        val titleBarLayoutParams = binding.titleBar.layoutParams as LinearLayout.LayoutParams
        // The top margin equals the status bar height, which keeps the title bar from being drawn
        // under it.
        titleBarLayoutParams.topMargin = getStatusBarHeight()
        // The params must be assigned back for the new margin to be applied to the view.
        binding.titleBar.layoutParams = titleBarLayoutParams
        // When none of the three regions matches, stateLogo keeps whatever background the layout
        // gives it.
        when {
            RegionInputValidator.isIndonesia(applicationContext) -> {
                binding.stateLogo.setBackgroundResource(R.drawable.user_deposit_detail_indonesia)
            }
            RegionInputValidator.isThailand(applicationContext) -> {
                binding.stateLogo.setBackgroundResource(R.drawable.user_deposit_detail_thailand)
            }
            RegionInputValidator.isPhilippines(applicationContext) -> {
                binding.stateLogo.setBackgroundResource(R.drawable.user_deposit_detail_philippines)
            }
        }

    }


    override fun getViewBinding(): UserActivityDepositDetailBinding = UserActivityDepositDetailBinding.inflate(layoutInflater)

    private fun bindDepositDetail(depositDetailBean: DepositDetailBean) {
        depositDetailBean.let {

            // Statuses 2 and 4 (query failed and payment failed in the labels above) reveal the
            // bank-account edit row and its notice. Nothing in this method hides them again.
            if (it.auditStatus == 2 || it.auditStatus == 4) {
                binding.editBankAccountLayout.visibility = View.VISIBLE
                binding.editBankAccountNoticeLayout.visibility = View.VISIBLE
            }


            val isVietnam = RegionInputValidator.isVietnam(applicationContext)
            if (isVietnam) {
                val depositIncomeBankLabel = getText(R.string.str_deposit_income_bank)
                // For example, an abbreviation "ABC" and number "1234" produce "ABC(1234)" after
                // the label.
                val bankInfo = it.bankAbbreviation + "(" + it.userBankNumber + ")"
                binding.depositIncomeBank.text = "$depositIncomeBankLabel$bankInfo"
            } else if (it.danaId.isNotEmpty()) {
                val danaId = it.danaId
                val danaIdLength = danaId.length
                val depositIncomeBankLabel = getString(R.string.str_deposit_income_bank)
                // Only the last four characters are kept. For example, danaId "0812345678" has
                // length 10, so substring(6, 10) gives "5678" and the text becomes label +
                // "(5678)".
                val danaIdEnd = danaId.substring(danaIdLength - 4, danaIdLength)
                binding.depositIncomeBank.text = "$depositIncomeBankLabel($danaIdEnd)"
            }

            // Only this value varies by region: 32 for Thailand and 14 elsewhere. It is passed as
            // the fourth createSpan argument, while the second argument is fixed at 32.
            val kirJumlahSize =
                when {
                    RegionInputValidator.isThailand(applicationContext) -> 32
                    else -> 14
                }

            binding.withdrawMoney.text = SpanUtils().append(
                SpanFactory.createSpan(
                    it.withdrawMoney.toDouble(),
                    32,
                    R.color.sp_color_333333,
                    kirJumlahSize,
                    false
                ).create()
            ).create()

            binding.withdrawAmountSmall.text = SpanFactory.createSpan(
                it.withdrawMoney.toDouble(),
                14,
                R.color.sp_color_333333,
                14,
                false
            ).create()

            binding.serviceChargeMoney.text = SpanFactory.createSpan(
                it.serviceChargeMoney.toDouble(),
                14,
                R.color.sp_color_333333,
                14,
                false
            ).create()


            binding.payMoney.text = SpanFactory.createSpan(
                it.payMoney.toDouble(),
                14,
                R.color.sp_color_333333,
                14,
                false
            ).create()


            var dateFormat: DateFormat
            // createTime is treated as epoch milliseconds. These three regions get the date-first
            // pattern, and every other region gets time first, then the date.
            if (RegionInputValidator.isThailand(this) || RegionInputValidator.isIndonesia(this) || RegionInputValidator.isPhilippines(this)) {
                dateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                binding.createTime.text = dateFormat.format(Timestamp(it.createTime.toLong()))
            } else {
                dateFormat = SimpleDateFormat("HH:mm:ss dd-MM-yyyy ")
                binding.createTime.text = dateFormat.format(Timestamp(it.createTime.toLong()))
            }

            binding.status.text = statusLabels[it.auditStatus]
            // The same two failure statuses that reveal the edit rows also switch the status text
            // to color_fe3f6d.
            if (it.auditStatus == 2 || it.auditStatus == 4) {
                binding.status.setTextColor(ContextCompat.getColor(this, R.color.color_fe3f6d))
            }
            // Status 3 shows the payout time. Any other status instead shows the remark row, but
            // only when auditMemo is neither null nor empty.
            if (it.auditStatus == 3) {
                binding.depositTimeLayout.visibility = View.VISIBLE
                if (RegionInputValidator.isThailand(this)) {
                    // For Thailand the raw auditTime string goes to DateTimeUtils.formatThaiDate.
                    binding.depositTime.text = DateTimeUtils.formatThaiDate(it.auditTime)
                } else {
                    // For other regions dateFormat is reassigned to the date-first pattern, and
                    // auditTime is formatted as epoch milliseconds.
                    dateFormat = SimpleDateFormat("dd-MM-yyyy HH:mm:ss")
                    binding.depositTime.text = dateFormat.format(Timestamp(it.auditTime.toLong()))
                }
            } else {
                if (it.auditMemo.isNullOrEmpty().not()) {
                    binding.remarkLayout.visibility = View.VISIBLE
                    binding.remark.text = it.auditMemo
                }
            }
        }
    }
}
