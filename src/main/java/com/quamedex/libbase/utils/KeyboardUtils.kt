package com.quamedex.libbase.utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Hides the soft keyboard and follows whether it is shown.
 */
object KeyboardUtils {

    /**
     * Hides the keyboard from the activity's focused view, or from its window when nothing has the
     * focus.
     */
    @JvmStatic
    fun hideSoftInput(activity: Activity) {
        hideSoftInput(activity.currentFocus ?: activity.window.decorView)
    }

    @JvmStatic
    fun hideSoftInput(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun isSoftInputVisible(activity: Activity): Boolean = softInputHeight(activity) > 0

    /**
     * Calls [listener] with the keyboard's height in px each time it changes: 0 when the keyboard
     * has closed. Returns what [unregisterSoftInputChangedListener] takes to stop it.
     */
    @JvmStatic
    fun registerSoftInputChangedListener(activity: Activity, listener: (height: Int) -> Unit): ViewTreeObserver.OnGlobalLayoutListener {
        var lastHeight = softInputHeight(activity)
        val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val height = softInputHeight(activity)
            if (height != lastHeight) {
                lastHeight = height
                listener(height)
            }
        }
        activity.window.decorView.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        return layoutListener
    }

    @JvmStatic
    fun unregisterSoftInputChangedListener(activity: Activity, layoutListener: ViewTreeObserver.OnGlobalLayoutListener) {
        activity.window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    private fun softInputHeight(activity: Activity): Int {
        val insets = ViewCompat.getRootWindowInsets(activity.window.decorView) ?: return 0
        return insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
    }
}
