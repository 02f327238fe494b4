/*
 * Shows why the user's account is barred from ordering and lets them lift the bar after ticking an
 * agreement box. The data is an OrderResultVO read from the intent extra "data". initView fills in
 * the reason, count, period and type, and builds two clickable text spans: one for the protocol
 * page and one for customer service. initEvent wires the checkbox, which keeps the `agreed` flag,
 * the confirm button's enabled state and its gradient in step. The confirm button calls
 * clearOrderLimit, and the outcome comes back through orderLimitLiveData.
 */
package com.quamedex.moduleorder.ui.detail

import android.view.View
import com.quamedex.entity.OrderResultVO
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.dpToPx
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.widget.titilebar.OnLeftClickListener
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.ActivityAccountSecurityInstructionBinding
import com.quamedex.moduleorder.ui.SubmitOrderVM
import com.noober.background.drawable.DrawableCreator
import router.RouterProvider
import router.UserRouterFacade

class AccountSecurityInstructionActivity :
    BaseAppCompatActivity<SubmitOrderVM, ActivityAccountSecurityInstructionBinding>() {

    /**
     * Read once, on first access; it stays null when the extra is absent, and every field is then
     * checked on its own before use.
     */
    private val orderResult: OrderResultVO? by lazy {
        intent.getSerializableExtra("data") as OrderResultVO?
    }

    /**
     * Mirrors the checkbox; starts false to match the confirm button being disabled in initEvent.
     */
    private var agreed =  false


    /**
     * The arguments passed in are ignored, so this screen always gets a transparent bar with light
     * font and the fixed gray color.
     */
    override fun overrideStatusBar(darkFont: Boolean, isTransparent: Boolean, color: Int) {
        super.overrideStatusBar(false, true, getColorRes(R.color.color_df_gray_level5))
    }

    override fun initEvent() {
        // A true result shows the success toast and closes the screen; false only shows the
        // failure toast, so the user can try again. The observer is tied to this activity's
        // lifecycle.
        viewModel.orderLimitLiveData.observe(this) {
            if (it) {
                showNonEmptyToast(getStringRes(R.string.clear_limit_success))
                finish()
            } else {
                showNonEmptyToast(getStringRes(R.string.clear_limit_failure))
            }
        }

        // Toggle: each branch sets the flag, the button's enabled state, the check icon and the
        // button background together, so they never disagree.
        binding.ivCheckbox.clickWithTrigger {
            if (agreed) {
                agreed = false
                binding.btnConfirmContainer.isEnabled = false
                binding.ivCheckbox.setImageResource(R.drawable.ic_normal_checkbox_bg)
                // The same pale color at both gradient ends gives a flat look for the disabled
                // state; the corners are 24dp, as in the enabled state.
                binding.btnConfirmContainer.background = DrawableCreator.Builder()
                    .setShape(DrawableCreator.Shape.Rectangle)
                    .setCornersRadius(dpToPx(24f).toFloat())
                    .setGradientColor(getColorRes(R.color.color_ffd7dc),getColorRes(R.color.color_ffd7dc))
                    .build()
            } else {
                agreed = true
                binding.btnConfirmContainer.isEnabled = true
                binding.ivCheckbox.setImageResource(R.drawable.ic_circle_tick_selected)
                // A two-color gradient marks the button as active.
                binding.btnConfirmContainer.background = DrawableCreator.Builder()
                    .setShape(DrawableCreator.Shape.Rectangle)
                    .setCornersRadius(dpToPx(24f).toFloat())
                    .setGradientColor(getColorRes(R.color.color_ff457b), getColorRes(R.color.color_ff324b))
                    .build()
            }

        }

        // Set before the click listener so the screen opens in the unagreed state that `agreed =
        // false` describes.
        binding.btnConfirmContainer.isEnabled = false
        binding.btnConfirmContainer.clickWithTrigger {
            // Nothing is returned here; the result arrives later through the orderLimitLiveData
            // observer above.
            viewModel.clearOrderLimit()
        }
        // Going back closes the screen without touching the limit.
        binding.titleBar.setOnLeftClickListener(object : OnLeftClickListener {
            override fun onLeftClick(view: View) {
                finish()
            }
        })
    }

    override fun initView() {
        super.initView()

        // With no orderResult, or with a null field, the matching text view keeps whatever the
        // layout gives it.
        orderResult?.let {
            it.banReason?.let {
                binding.tvLimitReason.text = it
            }

            it.banNum?.let {
                // Shown as a whole number through toInt(); tvLimitPeriod below is handled the same
                // way.
                binding.tvLimitTimes.text = it.toInt().toString()
            }

            it.banHourNum?.let {
                binding.tvLimitPeriod.text = it.toInt().toString()
            }

            it.banTypeContent?.let {
                binding.tvLimitType.text = it
            }
        }


        // Builds the agreement line from two string resources. The click span uses color_fe3f6d
        // and routes taps to openProtocolPage.
        binding.tvProtocol.text = SpanUtils.with(binding.tvProtocol)
            .append(getStringRes(R.string.have_read_and_agreed))
            .append(getStringRes(R.string.rent_behavior_protocol))
            .setClickSpan(getColorRes(R.color.color_fe3f6d), false) {
                openProtocolPage(it)
            }
            .create()

        // A single space separates the question text from the customer-service link. Tapping the
        // link goes to contactService.
        binding.tvContactClientService.text = SpanUtils.with(binding.tvContactClientService)
            .append(getStringRes(R.string.if_you_have_any_question))
            .append(" ")
            .append(getStringRes(R.string.contact_client_service))
            .setClickSpan(getColorRes(R.color.color_fe3f6d), false) {
                contactService(it)
            }
            .create()
    }

    override fun getViewBinding(): ActivityAccountSecurityInstructionBinding {
        return ActivityAccountSecurityInstructionBinding.inflate(layoutInflater)
    }

    /**
     * Does nothing when orderResult or its banHelpUrl is null. Otherwise it opens the in-app web
     * route with the protocol title, a white title bar and no refresh icon.
     */
    private fun openProtocolPage(view: View) {
        orderResult?.banHelpUrl?.let {
            RouterProvider.getInstance().build("/web/system_web")
                .withString("title", getStringRes(R.string.rent_behavior_protocol_name))
                .withBoolean("hasTitleBar", true)
                .withString("url", it)
                .withInt("statusStyleValue", 1)
                .withBoolean("isBlack", true)
                .withString("titleBgColor", "#FFFFFF")
                .withBoolean("isShowRefreshIcon", false)
                .navigation()
        }
    }

    /**
     * When the user service is not available, the tap has no effect.
     */
    private fun contactService(view: View) {
        UserRouterFacade.getService()?.toClientService()
    }
}
