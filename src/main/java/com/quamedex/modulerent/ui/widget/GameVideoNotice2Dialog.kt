/*
 * Shows a bottom-anchored dialog with an account memo, taken from the "accountMemo" argument, and
 * a close icon. initView places and animates the dialog, and onStart stops it from being dismissed
 * by a touch outside. initData binds the close tap, which reports 0 to the confirm callback when
 * one has been set and then dismisses.
 */
package com.quamedex.modulerent.ui.widget

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.argString
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.DialogGameVideoNotice2Binding
import com.quamedex.libbase.extension.clickWithTrigger

class GameVideoNotice2Dialog : QuameDexAppDialogFragment<DialogGameVideoNotice2Binding>() {

    /**
     * Read from the fragment arguments under "accountMemo" and shown in tvAccountMemo.
     */
    private val accountMemo by argString("accountMemo")

    private lateinit var callback: (Int) -> Unit

    private var cancelCallback: ((Int) -> Unit)? = null

    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogGameVideoNotice2Binding {
        return DialogGameVideoNotice2Binding.inflate(inflater, container, false)
    }

    fun setCancelCallback(myCallback: (Int) -> Unit) {
        this.cancelCallback = myCallback
    }

    fun setConfirmCallback(myCallback: (Int) -> Unit) {
        this.callback = myCallback
    }

    override fun onStart() {
        super.onStart()
        // Set after super.onStart, when the dialog exists; the ?. skips it if there is no dialog.
        dialog?.setCanceledOnTouchOutside(false)

    }

    override fun initData() {
        // setConfirmCallback should be called before the close icon is tapped. callback is lateinit,
        // so it is only invoked once set. It reports 0 and then dismisses.
        binding.ivClose.clickWithTrigger {
            if (::callback.isInitialized) callback.invoke(0)
            dismiss()
        }
        binding.tvAccountMemo.text = accountMemo
    }
}
