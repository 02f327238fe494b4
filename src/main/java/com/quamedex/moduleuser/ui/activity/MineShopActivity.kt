/*
 * Shows the signed-in user's shop: the view model loads it, the observer stores the result in
 * shopEntity and binds avatar, name, memo and money figures, and the click handlers read that
 * stored entity. The handlers explain how income is calculated, open the income record and game
 * pages, and share the shop code. Settling is gated on a minimum amount. A successful settlement
 * shows a toast and reloads the shop, so the displayed amounts refresh through the same observer.
 */
package com.quamedex.moduleuser.ui.activity

import android.graphics.Typeface
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.quamedex.entity.MineShopEntity
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.utils.ClipboardHelper
import com.quamedex.libcommon.utils.IntentUtils
import com.quamedex.libcommon.utils.ShareCodeUtils
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.libcommon.widget.statusbar.StatusBarUtils
import com.quamedex.libcommon.widget.titilebar.OnLeftClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityMineShopBinding
import com.quamedex.moduleuser.manager.UserModuleDialogManager
import com.quamedex.moduleuser.ui.vm.MineShopVM
import com.hjq.toast.ToastUtils
import router.RouterProvider

/**
 * @Title : 描述-我的店铺
 */
@Route(path = "/user/mine_shop_path", extras = 2)
class MineShopActivity : BaseAppCompatActivity<MineShopVM, UserActivityMineShopBinding>() {

    /**
     * Latest shop from the mineShop observer. It stays null until the first result arrives, so
     * before that the handlers either return early or pass a null kolInfoId.
     */
    private var shopEntity: MineShopEntity? = null

    override fun overrideStatusBar(transparent: Boolean, dark: Boolean, color: Int) {
        // Ignores the incoming transparent and dark flags and always passes true for both, keeping
        // only the colour.
        super.overrideStatusBar(true, true, color)
    }

    override fun initEvent() {
        viewModel.loadMineShop()
        viewModel.mineShop.observe(this) {
            shopEntity = it
            bindShopInfo(it)
        }
        binding.btnCalculateDetail.setOnClickListener(::onCalculateDetailClick)
        binding.btnIncomeRecord.setOnClickListener(::onIncomeRecordClick)
        binding.btnSettle.setOnClickListener(::onSettleClick)
        // Fires after settleKol succeeds. Reloading the shop here makes bindShopInfo redraw the
        // reduced enabled money and the totals.
        viewModel.kolSettle.observe(this) {
            ToastUtils.show(getText(R.string.str_settle_success))
            viewModel.loadMineShop()
        }
        binding.btnShare.setOnClickListener(::onShareClick)
        binding.llShopGame.clickWithTrigger {
            RouterProvider.getInstance().build("/user/mine_shop_game_path")
                .withString(
                    "kolInfoId",
                    shopEntity?.kolInfoId
                ).navigation()
        }
        binding.titleBar.setOnLeftClickListener(object : OnLeftClickListener {
            override fun onLeftClick(v: View) {
                onBackPressed()
            }
        })
    }

    private fun onCalculateDetailClick(v: View) {
        val tempContent = getString(R.string.str_calculate_detail)
        val targetShopIncome = shopEntity?.let {
            SpanFactory.createSpan(it.settleMoneyMin.toDouble(), 13).create()
        }
        // The dialog string uses X and Y as placeholders. X becomes brokerageRatio times 100,
        // shown as a percentage, and Y becomes the formatted minimum settle amount.
        val content = tempContent.replace("X", (shopEntity?.brokerageRatio?.times(100)).toString())
            .replace("Y", targetShopIncome.toString())
        val title = getString(R.string.str_how_to_calculate_income)
        UserModuleDialogManager.showSettleNoticeDialog(this, title, content)
    }

    private fun onIncomeRecordClick(v: View) {
        RouterProvider.getInstance().build("/user/shop_income_record_path")
            .withString("kolInfoId", shopEntity?.kolInfoId)
            .navigation()
    }

    private fun onSettleClick(v: View) {
        if (shopEntity == null) return
        // Settlement is allowed only when enabledMoney is at least settleMoneyMin. For example, 30
        // enabled against a minimum of 50 shows the toast instead of the dialog.
        if (shopEntity?.enabledMoney!! < shopEntity?.settleMoneyMin!!) {
            val tempMsg = getString(R.string.str_income_does_not_meet)
            // The message resource must contain X, because the text after it is read at index 1.
            // The minimum amount is spliced in where X stood.
            val pre = tempMsg.split("X")[0]
            val target = shopEntity?.settleMoneyMin
            val last = tempMsg.split("X")[1]
            ToastUtils.show("$pre$target$last")
        } else {
            UserModuleDialogManager.showSettleConfirmDialog(
                this,
                R.string.str_settle_confirm,
                R.string.str_settle_confirm_notice
            ) {
                // Runs only after the user confirms. The result comes back through the kolSettle
                // observer.
                shopEntity?.kolInfoId?.let {
                    viewModel.settleKol(it)
                }
            }
        }
    }

    private fun onShareClick(v: View) {
        val entity = shopEntity ?: return
        // Saves the shop id in the user cache before the share text is built.
        userCache.put("user_kol_info_id", entity.kolInfoId)
        // Copied text: coupon word with the shop name, then the encoded shop id
        val shareContent = getString(R.string.str_copy_coupon_word, binding.tvShopName.text) +
                "##" + ShareCodeUtils.encode(entity.kolInfoId)
        // The success toast depends on the copy result, but the system share sheet opens whether
        // or not the copy worked.
        if (ClipboardHelper.copyText(this, shareContent)) {
            ToastUtils.show(R.string.str_copy_word_success)
        }
        IntentUtils.shareText(this, shareContent, getString(R.string.share))
    }

    private fun bindShopInfo(it: MineShopEntity) {
        // Loads the avatar as a circle, using the same default drawable while loading and on
        // failure.
        Glide.with(this)
            .load(it.shopImgUrl)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .placeholder(R.drawable.mine_shop_avatra)
            .error(R.drawable.mine_shop_avatra)
            .into(binding.ivShopAvatar)
        binding.tvShopName.text = it.shopName
        binding.tvShopMemo.setContent(it.shopMemo)
        // Both money fields use the same span settings, so enabled and total income look the same.
        binding.tvEnabledMoney.text = SpanFactory.createSpan(it.enabledMoney.toDouble(), 27, -1, 18, false).create()
        binding.tvTotalIncome.text = SpanFactory.createSpan(it.totalIncomeMoney.toDouble(), 27, -1, 18, false).create()
    }

    override fun initView() {
        super.initView()
        StatusBarUtils.fitTitleBar(binding.titleBar)
        // The memo view uses the Roboto font loaded from the app assets, set once when the view is
        // created.
        binding.tvShopMemo.typeface =
            Typeface.createFromAsset(this.assets, "Roboto_Regular.ttf")
    }

    override fun getViewBinding(): UserActivityMineShopBinding =
        UserActivityMineShopBinding.inflate(layoutInflater)
}
