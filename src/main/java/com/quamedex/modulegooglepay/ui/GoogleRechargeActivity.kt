/*
 * Google recharge screen that shows the user's balance and a list of purchasable amounts. Tapping
 * an amount asks the view model for purchase details. The view model then emits launch parameters
 * on purchaseParams, and the activity feeds them back into launchBillingFlow with itself as host.
 * The view model's billing observer is attached to the activity lifecycle in initView and detached
 * in onDestroy. Any emission on loading ends the screen. Before that, it writes the value into the
 * caller's bundle as a success flag and posts the bundle on an event bus key.
 */
package com.quamedex.modulegooglepay.ui

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.argBundle
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.getStatusBarHeight
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.libcommon.widget.titilebar.OnLeftClickListener
import com.quamedex.modulegooglepay.databinding.ActivityGoogleRechargeBinding
import com.quamedex.modulegooglepay.ui.adapter.RechargeAmountAdapter
import com.quamedex.modulegooglepay.ui.vm.GoogleRechargeVM
import com.jeremyliao.liveeventbus.LiveEventBus
import com.chad.library.adapter.base.listener.OnItemClickListener

@Route(
    path = "/billing/pay_recharge_path",
    extras = 2
)
class GoogleRechargeActivity :
    BaseAppCompatActivity<GoogleRechargeVM, ActivityGoogleRechargeBinding>(),
    OnItemClickListener {

    private val postCardPath by argString("param_postCardPath")
    private val postCardBundle by argBundle("param_postCardBundle")

    /**
     * Created lazily on first use in initView, with this activity registered so taps reach
     * onItemClick.
     */
    private val rechargeAmountAdapter by lazy {
        RechargeAmountAdapter().apply { setOnItemClickListener(this@GoogleRechargeActivity) }
    }

    override fun overrideStatusBar(
        darkText: Boolean,
        authorityLayout: Boolean,
        statusBarColor: Int
    ) {
        // Ignores the caller's darkText and authorityLayout and always passes true for both,
        // keeping only the requested status bar color.
        super.overrideStatusBar(true, true, statusBarColor)
    }

    override fun initEvent() {
        binding.titleBar.setOnLeftClickListener(object : OnLeftClickListener {
            override fun onLeftClick(v: View) {
                finish()
            }
        })

        binding.btnRefresh.clickWithTrigger { viewModel.refreshBilling() }

        // Each balance update rebuilds the span at text size 18, matching the initial value set in
        // initView.
        viewModel.userMoney.observe(this) {
            binding.accountBalance.text = SpanFactory.createSpan(
                value = it,
                textSize = 18
            ).create()
        }

        viewModel.productList.observe(this) { rechargeAmountAdapter.setList(it) }

        // Every params object the view model emits starts a billing flow, so two emissions would
        // launch it twice.
        viewModel.purchaseParams.observe(this) { viewModel.launchBillingFlow(this, it) }

        // The emitted Boolean is used as the success flag. Both true and false are posted and then
        // finish the activity, so a listener on this key must check the flag.
        viewModel.loading.observe(this) {
            val bundle = postCardBundle
            bundle.putBoolean("GOOGLE_RECHARGE_SUCCESS", it)
            LiveEventBus.get<Any>("pay_recharge_success_and_order_automatically")
                .post(postCardBundle)
            finish()
        }
    }

    override fun initView() {
        binding.titleBar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = getStatusBarHeight()
        }
        // This observer is added once per creation and removed in onDestroy, so the two calls must
        // stay paired.
        lifecycle.addObserver(viewModel.getBillingObserver())
        // Shows the cached balance immediately, before userMoney emits its first value.
        binding.accountBalance.text = SpanFactory.createSpan(
            value = userCache.double("user_money"),
            textSize = 18
        ).create()
        binding.recyclerView.adapter = rechargeAmountAdapter
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(viewModel.getBillingObserver())
    }

    override fun getViewBinding(): ActivityGoogleRechargeBinding {
        return ActivityGoogleRechargeBinding.inflate(layoutInflater)
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The position indexes the adapter data directly. A null title is sent as an empty string.
        val entity = rechargeAmountAdapter.data[position]
        viewModel.processPurchasesDetails(entity.sku, entity.title ?: "")
    }
}
