/*
 * Shows a rounded dialog built from one custom layout. The dialog holds a text body and two
 * controls that both dismiss it. Taps outside the dialog do not close it. showInterceptTips and
 * showUninstallTips build the same dialog and differ only in which string resource fills the body:
 * the first takes a caller-chosen resource with a default, the second uses a fixed one. The text
 * and click listeners are attached only after show() has been called, through getCustomView().
 */
package com.quamedex.moduleorder.ui.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.quamedex.moduleorder.R
import com.noober.background.view.BLRelativeLayout

object InterceptPlaceOrderDialog {
    fun showInterceptTips(context: Context, @StringRes textRes: Int = R.string.intercept_place_order_tips) {
        val dialog = context.let {
            MaterialDialog(it).apply {
                customView(viewRes = R.layout.dialog_intercept_place_order, noVerticalPadding = true)
                cornerRadius(res = R.dimen.dp16)
                cancelOnTouchOutside(false)
            }
        }
        dialog.show()
        // Each lookup here and below uses !!, so it throws NullPointerException if the layout
        // lacks the id.
        dialog.getCustomView().findViewById<TextView>(R.id.tv_content)!!.setText(textRes)
        dialog.getCustomView().findViewById<ImageView>(R.id.ivClose)!!.setOnClickListener {
            dialog.dismiss()
        }
        // The close icon and the confirm container do the same thing, so the caller is never told
        // which one was tapped.
        dialog.getCustomView().findViewById<BLRelativeLayout>(R.id.confirmContainer)!!.setOnClickListener {
            dialog.dismiss()
        }
    }

    fun showUninstallTips(context: Context) {
        val dialog = context.let {
            MaterialDialog(it).apply {
                customView(viewRes = R.layout.dialog_intercept_place_order, noVerticalPadding = true)
                cornerRadius(res = R.dimen.dp16)
                cancelOnTouchOutside(false)
            }
        }
        dialog.show()
        dialog.getCustomView().findViewById<TextView>(R.id.tv_content)!!.setText(R.string.sandbox_intercept_uninstall_tips)
        dialog.getCustomView().findViewById<ImageView>(R.id.ivClose)!!.setOnClickListener {
            dialog.dismiss()
        }
        dialog.getCustomView().findViewById<BLRelativeLayout>(R.id.confirmContainer)!!.setOnClickListener {
            dialog.dismiss()
        }
    }

    /**
     * The object keeps no reference to the dialogs it shows, so this has nothing to release.
     */
    fun release() {
    }
}
