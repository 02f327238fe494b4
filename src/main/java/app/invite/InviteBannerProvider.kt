/*
 * Supplies the invitation images and banner image, and builds the invitation amount text: a
 * currency symbol followed by the number grouped with commas. Each of the two parts takes the
 * optional size, color resource and bold arguments. isAvailable returns false.
 */
package app.invite

import android.content.Context
import app.banner.BannerProvider
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.utils.FormatUtils
import com.quamedex.zhw.abroad.R

/**
 *     邀请窗口实现的提供者
 */
class InviteBannerProvider : BannerProvider() {

    /**
     * 邀请活动图
     */
    override fun getInviteImages(): MutableList<Int> {
        // The list order is kept as added: the red packet image first, then the title background,
        // as the invitation page reads them.
        val mDrawableImages = mutableListOf<Int>()
        // The two images are returned in the order they are added here.
        mDrawableImages.add(R.mipmap.ic_share_red_packet)
        mDrawableImages.add(R.mipmap.ic_invitation_title_bg)
        return mDrawableImages
    }

    /**
     * 获取 banner 图
     */
    override fun getBannerImage(): Int {
        return R.mipmap.ic_invite_activitie_img
    }

    /**
     * 自定义的内容
     */
    override fun buildInviteSpan(
        context: Context,
        num: Double,
        numFontSize: Int,
        numColor: Int,
        simbolFontSize: Int,
        bold: Boolean,
        ignored: Boolean
    ): SpanUtils {
        // Styles set after an append apply to the text just appended, so the symbol and the number
        // are styled separately and the color and bold calls are repeated for each.
        val spanUtils = SpanUtils()
        spanUtils.append(FormatUtils.getCurrencySymbol().toString())
        // -1 for a size or color means that style is left unset and the default applies.
        if (simbolFontSize != -1) {
            spanUtils.setFontSize(simbolFontSize, true)
        }
        // numColor is a color resource id that is resolved through the context, not a color value.
        if (numColor != -1) {
            spanUtils.setForegroundColor(
                context.getColorRes(
                    numColor
                )
            )
        }
        if (bold) {
            spanUtils.setBold()
        }
        // The grouping separator is passed as ",", independent of locale.
        spanUtils.append(FormatUtils.formatWithSeparator(num, ","))
        if (numFontSize != -1) {
            spanUtils.setFontSize(numFontSize, true)
        }
        if (numColor != -1) {
            spanUtils.setForegroundColor(
                context.getColorRes(
                    numColor
                )
            )
        }
        if (bold) {
            spanUtils.setBold()
        }
        return spanUtils
    }

    /**
     * Returns false with no condition, so every availability check on this provider gives false.
     */
    override fun isAvailable(): Boolean {
        return false
    }
}
