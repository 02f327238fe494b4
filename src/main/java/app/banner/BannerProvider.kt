package app.banner

import android.content.Context
import com.quamedex.libbase.utils.SpanUtils

/**
 * What the app's flavour supplies to the shared code: the invite images, the banner image and
 * the price text style.
 */
abstract class BannerProvider {
    abstract fun getInviteImages(): MutableList<Int>

    abstract fun getBannerImage(): Int

    abstract fun buildInviteSpan(
        context: Context,
        num: Double,
        numFontSize: Int,
        numColor: Int,
        simbolFontSize: Int,
        bold: Boolean,
        ignored: Boolean
    ): SpanUtils

    abstract fun isAvailable(): Boolean
}
