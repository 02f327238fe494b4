package com.quamedex.moduleuser.ui.fragment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libcommon.tracking.JJEventAnalytics
import com.quamedex.libcommon.utils.RegionInputValidator
import com.quamedex.moduleuser.databinding.UserFragmentMineTab2Binding
import com.quamedex.moduleuser.ui.activity.PublishAccountActivity2
import com.quamedex.moduleuser.ui.vm.ProfileCenterVM
import com.quamedex.moduleuser.vo.OwnerIncomeBean
import loginservice.LoginServiceHolder
import router.RouterProvider
import router.UserRouterFacade

/**
 * The home page's "Mine" tab: who is logged in, the owner's published accounts and income, and the
 * entries to the user's screens (profile, account lists, publishing, coupons, shop, withdrawals).
 */
@Route(path = "/user/user_tab")
class MineTabFragment : QuameDexAppFragment<ProfileCenterVM, UserFragmentMineTab2Binding>() {
    private val binding: UserFragmentMineTab2Binding
        @JvmName("mineTabFragmentBinding") get() = getBinding()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        UserFragmentMineTab2Binding.inflate(inflater, container, false)

    override fun initEvent() {
        binding.tvLogin.clickWithTrigger { LoginServiceHolder.getService()?.openPhoneLoginActivity(JJEventAnalytics.EventCategory.EC_PERSON_CENTER, "mine_tab") }
        binding.ivHead.clickWithTrigger { open("/user/profile") }
        binding.llPersonInfo.clickWithTrigger { open("/user/profile") }
        binding.customerServiceCenter.clickWithTrigger { UserRouterFacade.getService()?.toClientService() }
        with(binding.accountOwner) {
            accountList.clickWithTrigger { open("/user/account_list") }
            sellAccountList.clickWithTrigger { open("/user/sell_account_list") }
            orderManagement.clickWithTrigger { open("/user/rent_order_list") }
            sellAccountOrderList.clickWithTrigger { open("/user/sell_account_order_list") }
            rentMoneyDetail.clickWithTrigger { open("/user/rent_money_detail") }
            depositRecord.clickWithTrigger { open("/user/deposit_record_path") }
            // Withdrawing: an owner not yet authenticated is authenticated first, which then opens the form.
            mineBalanceContainer.clickWithTrigger {
                if (viewModel.requireAuthentication(2, 1)) {
                    val vietnamForm = RegionInputValidator.isVietnam(mContext) || RegionInputValidator.isMalaysia(mContext)
                    open(if (vietnamForm) "/user/deposit_request_path" else "/user/deposit_indonesia_request_path")
                }
            }
            ivPublishAccount.clickWithTrigger {
                if (viewModel.requireAuthentication(0, 1)) {
                    PublishAccountActivity2.openPublishOrEditAccountPage(fromPage = 1)
                }
            }
        }
        with(binding.accountRenter) {
            llMineCoupon.clickWithTrigger { open("/user/coupon_package_path") }
            llMineShopContainer.clickWithTrigger { open("/user/mine_shop_path") }
            llMineCollectContainer.clickWithTrigger { open("/user/favourite2") }
            llConsumerRecord.clickWithTrigger { open("/user/consumer") }
        }
        viewModel.getPublishedAccountCount().observe(this) {
            binding.accountOwner.tvPublishedCount.text = it?.toString() ?: "0"
        }
        viewModel.getIncome().observe(this) {
            (it as? OwnerIncomeBean)?.let { income ->
                binding.accountOwner.tvTotalIncome.text = income.incomeOfAll.toString()
                binding.accountOwner.tvIncomePerMonth.text = income.incomeOfMonth.toString()
                binding.accountOwner.tvUserBalance.text = income.withdrawalAmount.toString()
            }
        }
        for (key in listOf("refresh_person_info_event", "user_modify_headimg", "user_modify_nickname")) {
            LiveEventBus.get<Any>(key).observe(this) { showUser() }
        }
    }

    override fun onResume() {
        super.onResume()
        showUser()
    }

    private fun showUser() {
        val loggedIn = userCache.string("user_token").isNotEmpty()
        binding.tvLogin.visibility = if (loggedIn) View.GONE else View.VISIBLE
        binding.tvNickNameContainer.visibility = if (loggedIn) View.VISIBLE else View.GONE
        binding.accountRenter.tvUserBalance.text = userCache.double("user_money").toString()
        binding.accountOwner.tvUserId.text = userCache.string("user_id")
        // Logged out: the last user's counts, income and balance give way to the layout's 0.
        if (!loggedIn) return with(binding.accountOwner) { listOf(tvPublishedCount, tvTotalIncome, tvIncomePerMonth, tvUserBalance).forEach { it.text = "0" } }
        binding.tvNickName.text = userCache.string("user_name")
        viewModel.checkAuthenticationStatus(userCache.string("user_id"))
        viewModel.checkPublishedAccountCount()
        viewModel.checkOwnerIncome()
    }

    private fun open(path: String) {
        RouterProvider.getInstance().build(path).navigation(mContext)
    }
}
