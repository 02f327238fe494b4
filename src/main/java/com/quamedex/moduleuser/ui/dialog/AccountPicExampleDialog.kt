/*
 * Shows an example picture in a dialog. It loads exampleUrl into the image view only when the URL
 * is non-empty and the fragment has a context, using the same drawable as both placeholder and
 * error image. The close button dismisses it.
 */
package com.quamedex.moduleuser.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserDialogAccountPicExampleBinding

class AccountPicExampleDialog(
    private var exampleUrl: String? = null,
) : QuameDexAppDialogFragment<UserDialogAccountPicExampleBinding>() {

    override val closesWhenRecreated = true

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        UserDialogAccountPicExampleBinding.inflate(inflater, container, false)

    override fun initView() {
    }

    override fun initData() {
        // A null or empty URL skips loading entirely, so the image view keeps whatever the layout
        // gives it.
        exampleUrl?.takeIf { it.isNotEmpty() }?.apply {
            context?.let {
                binding.ivAccountPicExample.loadImage(
                    it, this,
                    placeholder = R.drawable.puslish_account_example_empty,
                    error = R.drawable.puslish_account_example_empty
                )
            }
        }

        binding.btnClose.setOnClickListener(::onCloseClick)

    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
}
