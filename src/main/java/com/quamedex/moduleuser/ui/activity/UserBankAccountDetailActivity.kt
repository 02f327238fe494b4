/*
 * Shows the user's payout account on a detail screen. initView first draws it from the route
 * arguments. initEvent then loads the authentication detail, caches it as JSON under "auth_bean",
 * keeps it in authenticationBean and passes it to bindAuthentication, which overwrites what
 * initView drew. A "modify_billing_success" event or any activity result reloads the detail for
 * the cached user id. Tapping the edit control, only when the loaded status is 2, caches the card
 * number and name and opens VerifyIdentityActivity.
 */
package com.quamedex.moduleuser.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getStatusBarHeight
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.libcommon.utils.RegionInputValidator
import com.quamedex.libcommon.widget.titilebar.OnLeftClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityBankAccountDetailBinding
import com.quamedex.moduleuser.ui.vm.UserShareVM
import com.quamedex.moduleuser.vo.AuthenticationBean

@Route(path = "/user/bank_account_detail_path")
class UserBankAccountDetailActivity :
    BaseAppCompatActivity<UserShareVM, UserActivityBankAccountDetailBinding>() {

    /**
     * Latest loaded bean. It stays null until the first load emits, so edit taps before then do
     * nothing.
     */
    private var authenticationBean: AuthenticationBean? = null

    /**
     * Ignores the caller's lightDark and immersionStatus, always passing true for both and keeping
     * only bgColor.
     */
    override fun overrideStatusBar(lightDark: Boolean, immersionStatus: Boolean, bgColor: Int) {
        super.overrideStatusBar(true, true, bgColor)
    }

    override fun getViewBinding(): UserActivityBankAccountDetailBinding =
        UserActivityBankAccountDetailBinding.inflate(layoutInflater)

    /**
     * 银行名称
     */
    private val bankName by argString("bankName")

    /**
     * 账号
     */
    private val userBankNumber by argString("userBankNumber")

    /**
     * 银行账户绑定状态
     */
    private val bankStatus by argInt("bankStatus")

    /**
     * danaId
     */
    private val danaId by argString("danaId")

    override fun initEvent() {

        binding.titleBar.setOnLeftClickListener(object : OnLeftClickListener {
            override fun onLeftClick(v: View) {
                finish()
            }
        })
        // The result arrives through orderDetailLive, which is observed just below with this
        // activity as the lifecycle owner.
        viewModel.loadAuthenticateDetail(userCache.string("user_id"))
        viewModel.orderDetailLive.observe(this,
            { data ->
                authenticationBean = data
                //存储账户信息到缓存
                userCache.put("auth_bean", GsonUtils.toJson(authenticationBean))
                bindAuthentication(data)
            })
        binding.editBankAccount.setOnClickListener {
            onVerifyClick(it)
        }
        LiveEventBusHelper.observeEvent(
            "modify_billing_success", Boolean::class.java, this, Observer<Boolean> {
                onBillingModified(it)
            })
    }

    /**
     * The Boolean payload is ignored, so true and false both trigger a reload for the cached user
     * id.
     */
    private fun onBillingModified(it: Boolean) {
        viewModel.loadAuthenticateDetail(userCache.string("user_id"))
    }

    /**
     * 账户信息
     */
    @SuppressLint("SetTextI18n")
    private fun bindAuthentication(data: AuthenticationBean) {

        // Status values other than 1 and 2 match no branch, so the views keep whatever initView
        // set.
        when (data.bankStatus) {
            /*
      * 账户未绑定
      * */
            1 -> {
                binding.depositIncomeBank.text = getText(R.string.str_bank_card_query)

                // Indonesia and Thailand both get a ten-star mask. Every other region gets the
                // grouped card-style mask.
                if (RegionInputValidator.isIndonesia(this.applicationContext)){
                    binding.bankCode.text = "**********"
                }else if (RegionInputValidator.isThailand(applicationContext)){
                    binding.bankCode.text = "**********"
                }else{
                    binding.bankCode.text = "****   ****   ****   ****   ***"
                }
                // The notice is only made visible here for Vietnam. Otherwise its visibility is
                // left as initView set it, which is visible when the bankStatus argument was 1.
                if (RegionInputValidator.isVietnam(applicationContext)){
                    binding.editBankAccountNotice.visibility = View.VISIBLE
                }
                binding.editBankAccount.visibility = View.GONE
            }

            /*
         * 账户已绑定
         * */
            2 -> {
                // indonesia,thailand & philippines
                if (RegionInputValidator.isIndonesia(this) ||
                    RegionInputValidator.isThailand(this) ||
                    RegionInputValidator.isPhilippines(this)
                ) {
                    binding.depositIncomeBank.text = data.bankUserName
                    //设置danaId
                    val danaId = data.danaId
                    // Keeps the first three and last four characters, for example "0812345678"
                    // becomes "081****5678".
                    if (danaId.isNotEmpty()){
                        binding.bankCode.text = "${danaId.substring(0,3) }****${danaId.substring(danaId.length-4,danaId.length)}"
                    }
                }else{
                    binding.depositIncomeBank.text = data.bankAbbreviation
                    // 取出最后四位，第一位与后三位之间加空格
                    val userBankNumber = data.userBankNumber
                    if (userBankNumber.isNotEmpty()){
                        // Splits the last four digits as one plus three after a fixed mask, for
                        // example "1234567890" becomes "****   ****   ****   ***7 890".
                        binding.bankCode.text = "****   ****   ****   ***${userBankNumber.substring(userBankNumber.length-4 , userBankNumber.length-3) + " " + userBankNumber.substring(userBankNumber.length-3, userBankNumber.length)}"
                    }
                }
                // In the bound case the edit control is shown and the notice hidden, whatever
                // region applied.
                binding.editBankAccount.visibility = View.VISIBLE
                binding.editBankAccountNotice.visibility = View.GONE

            }
        }
    }

    override fun initView() {
        // Pushes the title bar below the status bar, because overrideStatusBar requests an
        // immersive one. The cast requires the title bar's parent to be a LinearLayout.
        val params = binding.titleBar.layoutParams as LinearLayout.LayoutParams
        params.topMargin = getStatusBarHeight()
        binding.titleBar.layoutParams = params

        // Draws from route arguments only. If bankStatus is 2 and danaId is empty, nothing is set
        // here and the screen waits for bindAuthentication.
        if (bankStatus == 1) {
            /*
        * 账户未绑定
        * */
            binding.depositIncomeBank.text = getText(R.string.str_bank_card_query)

            binding.bankCode.text = "**********"
            binding.editBankAccountNotice.visibility = View.VISIBLE
        }else if (bankStatus == 2 && danaId.isNotEmpty()){
            // Indonesia and Thailand use the same background and receiver-name label, while the
            // Philippines uses a different drawable. Masking matches bindAuthentication.
            if (RegionInputValidator.isIndonesia(applicationContext)){
                binding.stateLogo.setBackgroundResource(R.drawable.dana_id_back_ground)
                binding.depositIncomeBank.text = getString(R.string.str_bank_account_info_receiver_name)
                //设置danaId
                val danaId = danaId
                if (danaId.isNotEmpty()){
                    binding.bankCode.text = "${danaId.substring(0,3) }****${danaId.substring(danaId.length-4,danaId.length)}"
                }
            }else if (RegionInputValidator.isThailand(applicationContext)){
                binding.stateLogo.setBackgroundResource(R.drawable.dana_id_back_ground)
                binding.depositIncomeBank.text = getString(R.string.str_bank_account_info_receiver_name)
                //设置danaId
                val danaId = danaId
                if (danaId.isNotEmpty()){
                    binding.bankCode.text = "${danaId.substring(0,3) }****${danaId.substring(danaId.length-4,danaId.length)}"
                }
            }else if (RegionInputValidator.isPhilippines(applicationContext)){
                binding.stateLogo.setBackgroundResource(R.drawable.gcasg_id_back_ground)
                binding.depositIncomeBank.text = getString(R.string.str_bank_account_info_receiver_name)
                //设置danaId
                val danaId = danaId
                if (danaId.isNotEmpty()){
                    binding.bankCode.text = "${danaId.substring(0,3) }****${danaId.substring(danaId.length-4,danaId.length)}"
                }
            }else {
                // Other regions show the bankName argument and the same one-plus-three digit mask
                // as in bindAuthentication.
                binding.depositIncomeBank.text = bankName
                // 取出最后四位，第一位与后三位之间加空格
                if (userBankNumber.isNotEmpty()){
                    binding.bankCode.text = "****   ****   ****   ***${userBankNumber.substring(userBankNumber.length-4 , userBankNumber.length-3) + " " + userBankNumber.substring(userBankNumber.length-3, userBankNumber.length)}"
                }
            }
            binding.editBankAccount.visibility = View.VISIBLE
        }
    }

    /**
     * 去修改认证页面
     * */
    private fun onVerifyClick(view: View) {
        // Does nothing before the first load or when the loaded status is anything other than 2.
        authenticationBean?.let {
            when (it.bankStatus) {
                2 -> {
                    //存储身份证和姓名
                    userCache.put("user_card_id", it.userCardNumber)
                    userCache.put("user_real_name", it.userName)
                    VerifyIdentityActivity.open(this)
                }
                else -> {
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads regardless of requestCode or resultCode, so returning from any started activity
        // refreshes the detail.
        viewModel.loadAuthenticateDetail(userCache.string("user_id"))
    }
}
