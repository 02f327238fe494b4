package com.quamedex.libcommon.widget.statusbar

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.view.WindowInsetsControllerCompat
import com.quamedex.libbase.extension.getStatusBarHeight

/**
 * Status bar and navigation bar colours and icon modes of an activity's window.
 */
object StatusBarUtils {

    /**
     * lightMode true: dark icons, for a light bar; false: light icons, for a dark bar or an image
     * under a transparent bar.
     */
    fun setStatusBarLightMode(activity: Activity, lightMode: Boolean) {
        val window = activity.window
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = lightMode
    }

    fun setStatusBarColor(activity: Activity, @ColorInt color: Int) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }

    /** Dark navigation bar buttons, for a light navigation bar. */
    fun setNavigationBarLightMode(activity: Activity) {
        val window = activity.window
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = true
    }

    /** Light navigation bar buttons, for a dark navigation bar. */
    fun setNavigationBarDarkMode(activity: Activity) {
        val window = activity.window
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = false
    }

    /**
     * For systems whose status bar icons cannot turn dark: colours the bar and also lays a view of
     * the status bar's height and that colour into the window's decor at the given gravity.
     */
    fun setStatusBarColorCompat(activity: Activity, @ColorInt color: Int, gravity: Int) {
        setStatusBarColor(activity, color)
        val decor = activity.window.decorView as ViewGroup
        val colorView = decor.findViewWithTag<View>(COLOR_VIEW_TAG) ?: View(activity).also {
            it.tag = COLOR_VIEW_TAG
            decor.addView(it)
        }
        colorView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            getStatusBarHeight(),
            gravity
        )
        colorView.setBackgroundColor(color)
    }

    /**
     * For a view drawn under a transparent status bar: moves its content down by the status bar's
     * height, and makes a view of fixed height that much higher.
     */
    fun fitTitleBar(view: View) {
        val statusBarHeight = getStatusBarHeight()
        val params = view.layoutParams
        if (params != null && params.height > 0) {
            params.height += statusBarHeight
            view.layoutParams = params
        }
        view.setPadding(
            view.paddingLeft,
            view.paddingTop + statusBarHeight,
            view.paddingRight,
            view.paddingBottom
        )
    }

    private const val COLOR_VIEW_TAG = "status_bar_color_view"
}
