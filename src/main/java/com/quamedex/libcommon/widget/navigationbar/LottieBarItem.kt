package com.quamedex.libcommon.widget.navigationbar

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView

/**
 * One tab of a [LottieBottomBarLayout]: a Lottie icon over a title. The icon plays its animation
 * when the tab is selected. Set the parts, then call [setup].
 */
class LottieBarItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val iconView = LottieAnimationView(context)
    private val titleView = TextView(context)
    private val badgeView = View(context)

    private var iconWidth = (24 * density).toInt()
    private var iconHeight = (24 * density).toInt()
    private var title: String = ""
    private var selectTextColor = Color.BLACK
    private var unSelectTextColor = Color.GRAY
    private var titleTextSize = (10 * resources.displayMetrics.scaledDensity).toInt()
    private var lottieJson: String? = null
    private var tabSelected = false
    private var backToTopListener: (() -> Unit)? = null

    init {
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
        }
        // The badge sits over the icon's top right corner.
        val iconFrame = FrameLayout(context)
        iconFrame.addView(iconView)
        val badgeSize = (8 * density).toInt()
        badgeView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.RED)
        }
        badgeView.visibility = View.GONE
        iconFrame.addView(badgeView, LayoutParams(badgeSize, badgeSize, Gravity.TOP or Gravity.END))
        column.addView(iconFrame)
        column.addView(titleView)
        addView(column, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // A broken or missing animation file leaves the icon empty instead of failing.
        iconView.setFailureListener { }
    }

    fun setmIconWidth(width: Int) {
        iconWidth = width
    }

    fun setmIconHeight(height: Int) {
        iconHeight = height
    }

    fun setTabTitle(title: String) {
        this.title = title
    }

    fun setTabTitleSelectTextColor(color: Int) {
        selectTextColor = color
    }

    fun setTabTitleUnSelectTextColor(color: Int) {
        unSelectTextColor = color
    }

    /** Size in px. */
    fun setTabTitleTextSize(size: Int) {
        titleTextSize = size
    }

    /** The Lottie json file in assets. */
    fun setLottieDataJson(assetName: String) {
        lottieJson = assetName
    }

    /** Applies what was set. */
    fun setup() {
        iconView.layoutParams = LayoutParams(iconWidth, iconHeight)
        lottieJson?.let { iconView.setAnimation(it) }
        titleView.text = title
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize.toFloat())
        setTabSelected(tabSelected)
    }

    fun showBadge() {
        badgeView.visibility = View.VISIBLE
    }

    fun hideBadge() {
        badgeView.visibility = View.GONE
    }

    /** false hides the title, leaving the icon alone. */
    fun setTabVisibility(visible: Boolean) {
        titleView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Called on a tap on this tab while it is already selected. */
    fun setOnBackToTopListener(listener: () -> Unit) {
        backToTopListener = listener
    }

    internal fun onReselected() {
        backToTopListener?.invoke()
    }

    internal fun setTabSelected(selected: Boolean) {
        tabSelected = selected
        titleView.setTextColor(if (selected) selectTextColor else unSelectTextColor)
        if (selected) {
            iconView.playAnimation()
        } else {
            iconView.cancelAnimation()
            iconView.progress = 0f
        }
    }
}
