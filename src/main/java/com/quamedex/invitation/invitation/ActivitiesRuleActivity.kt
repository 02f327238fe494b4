/*
 * Shows the invitation activity rules screen, filled from three launch arguments: a validity time
 * string, a registration reward and an order reward. The arguments are read lazily through the
 * argString and argInt delegates, so they are only resolved when initView first touches them.
 * initView builds each rule line by chaining SpanUtils appends around the amounts formatted by
 * SpanFactory. initEvent wires only the title bar's back button.
 */
package com.quamedex.invitation.invitation

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.quamedex.invitation.R
import com.quamedex.invitation.databinding.ActivityActivitiesRuleBinding
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getColor as resColor
import com.quamedex.libbase.extension.getStringRes as resString
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.utils.SpanFactory
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener

class ActivitiesRuleActivity : BaseAppCompatActivity<InvitationVM, ActivityActivitiesRuleBinding>() {
    /**
     * Holds the validity period with '#' between its parts; when empty, the valid-time line keeps
     * whatever text the layout gives it.
     */
    private val time: String by argString("time")
    private val registerMoney: Int by argInt("registerMoney")
    private val orderMoney: Int by argInt("orderMoney")
    /**
     * Ignores the passed arguments and always asks the base class for a non-light, transparent
     * status bar in the gray level5 color.
     */
    override fun overrideStatusBar(isLight: Boolean, isTransparent: Boolean, color: Int) {
        super.overrideStatusBar(false, true, resColor(R.color.color_df_gray_level5))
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
    }


    override fun initView() {
        // The Int reward is widened to Double for SpanFactory, and every amount on this screen is
        // built with the same other arguments, so all amounts are formatted alike.
        val two_two_money = SpanFactory.createSpan(registerMoney.toDouble(), 0, -1, 0, false).create()
        // setForegroundColor comes right after the amount append, so it colors the amount segment.
        binding.tvRuleTwoForTwo.text = SpanUtils()
            .append(resString(R.string.activities_rules_2_2))
            .append(" $two_two_money")
            .setForegroundColor(resColor(R.color.color_fe3f6d))
            .create()


        // The first amount in rule three is always 0.0 and does not come from any argument.
        val one_three_money = SpanFactory.createSpan(0.0, 0, -1, 0, false).create()
        val two_three_money = SpanFactory.createSpan(orderMoney.toDouble(), 0, -1, 0, false).create()
        binding.tvRuleThreeForTwo.text = SpanUtils().append(resString(R.string.activities_rules_3_2_1))
            .append(" $one_three_money ")
            .append(resString(R.string.activities_rules_3_2_2))
            .append(" $two_three_money ")
            .setForegroundColor(resColor(R.color.color_fe3f6d))
            .append(resString(R.string.activities_rules_3_2_3))
            .create()

        // With an empty time, this whole block is skipped and the label is not changed.
        if (time.isNotEmpty()) {
            // For example, "a#b" becomes "a - b".
            val tv = time.replace("#", " - ");
            // Appends to the label's existing text rather than replacing it, so the layout's
            // prefix stays in front of the period.
            binding.tvValidTime.text = SpanUtils()
                .append(binding.tvValidTime.text)
                .append(" ")
                .append(tv)
                .setClickSpan(object : ClickableSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.isUnderlineText = false
                        ds.color = resColor(R.color.color_fe3f6d)
                    }

                    override fun onClick(widget: View) {
                    }
                })
                .create()
        }
    }


    override fun getViewBinding(): ActivityActivitiesRuleBinding {
        return ActivityActivitiesRuleBinding.inflate(layoutInflater)
    }
}
