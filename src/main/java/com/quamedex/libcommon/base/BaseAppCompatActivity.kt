/*
 * Pins the font scale to 1.0 for every subclass, styles the status and navigation bars, injects
 * router fields and disables forced dark mode around the parent onCreate. dispatchTouchEvent feeds
 * the gesture detector built in onCreate when swipe-back is enabled. It also hides the keyboard
 * when a tap lands outside the focused EditText or PasswordView. A rightward fling longer than
 * slide_back_offset finishes the activity.
 */
package com.quamedex.libcommon.base

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.viewbinding.ViewBinding
import com.quamedex.libbase.base.QuameDexAppCompatActivity
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimension
import com.quamedex.libcommon.R
import com.quamedex.libcommon.widget.PasswordView
import com.quamedex.libcommon.widget.statusbar.StatusBarUtils
import router.RouterProvider
import statusbar.StatusBarSetup

/**
 * 提供默认的状态栏设置
 * 提供滑动返回
 *
 */
abstract class BaseAppCompatActivity<VM : QuameDexBaseViewModel, VB : ViewBinding> : QuameDexAppCompatActivity<VM, VB>() {

    /**
     * Assigned at the end of onCreate. dispatchTouchEvent touches it only when isSwipeBackEnabled
     * returns true.
     */
    private lateinit var mGestureDetector: GestureDetector
    /**
     * Applied in both attachBaseContext and getResources, so text size ignores the system
     * font-size setting.
     */
    private val fontScale = 1.0f
    protected open fun shouldSetupStatusBar() : Boolean = true

    protected open fun isSwipeBackEnabled(): Boolean {
        return false
    }

    /**
     * 重写此方法来设置状态栏
     */
    protected open fun overrideStatusBar(lightStatusBar: Boolean = false, lightNavigationBar: Boolean = true, statusBarColor: Int = getColorRes(R.color.color_df_white)) {
        // On M and later, light mode and colour are alternatives: lightStatusBar set to true
        // applies light mode and ignores statusBarColor. Below M, only the colour is applied, with
        // Gravity.BOTTOM.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (lightStatusBar) {
                StatusBarUtils.setStatusBarLightMode(this, true)
            } else {
                StatusBarUtils.setStatusBarColor(this, statusBarColor)
            }
            if (lightNavigationBar) {
                StatusBarUtils.setNavigationBarLightMode(this)
            } else {
                StatusBarUtils.setNavigationBarDarkMode(this)
            }
        } else {
            StatusBarUtils.setStatusBarColorCompat(this, statusBarColor, Gravity.BOTTOM)
        }
    }

    override fun attachBaseContext(base: Context?) {
        // Sets the scale on the base context's configuration object in place, then builds a new
        // context from it. A null base skips super.attachBaseContext entirely.
        base?.let {
            val configuration = it.resources.configuration
            configuration.fontScale = fontScale
            val localizedContext = it.createConfigurationContext(configuration)
            super.attachBaseContext(localizedContext)
        }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (isSwipeBackEnabled()) {
            mGestureDetector.onTouchEvent(ev)
        }
        // A tap outside the focused EditText's visible rectangle clears its focus and hides the
        // keyboard. A tap inside leaves both alone.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val focusedChild = currentFocus
            if (focusedChild is EditText) {
                val outRect = Rect()
                focusedChild.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    focusedChild.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(focusedChild.windowToken, 0)
                }
            }
        }
        // The same rule, applied to a focused PasswordView.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val focusedChild = currentFocus
            if (focusedChild is PasswordView) {
                val outRect = Rect()
                focusedChild.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    focusedChild.clearFocus()
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(focusedChild.windowToken, 0)
                }
            }
        }
        // The event still reaches super, so hiding the keyboard does not consume the tap.
        return super.dispatchTouchEvent(ev)
    }

    override fun getResources(): Resources {
        val resources = super.getResources()
        val configuration = resources.configuration
        // If something has changed the scale, it is forced back and resources from a new
        // configuration context are returned instead of the original ones.
        if (configuration.fontScale != fontScale) {
            configuration.fontScale = fontScale
            val context = createConfigurationContext(configuration)
            return context.resources
        }
        return resources
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Status-bar setup, router injection and the force-dark opt-out run before super.onCreate.
        // overrideStatusBar runs after it.
        if (this.shouldSetupStatusBar()) {
            StatusBarSetup.setup(this)
        }
        RouterProvider.getInstance().inject(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.decorView.isForceDarkAllowed = false
        }
        super.onCreate(savedInstanceState)
        overrideStatusBar(lightNavigationBar = true)
        mGestureDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {
            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // The distance is e2.rawX minus e1.rawX, and a null e1 counts as zero distance.
                // For example, a start at 100 and an end at 400 with an offset of 200 gives 300 >
                // 200, which finishes the activity. Leftward flings are negative and never finish
                // it.
                if (e2.rawX - (e1?.rawX ?: e2.rawX) > this@BaseAppCompatActivity.getDimension(R.dimen.slide_back_offset)) {
                    this@BaseAppCompatActivity.finish()
                    return true
                }
                return super.onFling(e1, e2, velocityX, velocityY)
            }
        })
    }
}
