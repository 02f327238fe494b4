/*
 * Displays a text passed in through fragment arguments, with a single button that closes the
 * dialog. newInstance stores the text under "content", and the argString delegate reads it back
 * under the same key.
 */
package com.quamedex.moduleuser.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.moduleuser.databinding.UserDialogPublishStateTipBinding

class PublishStateTipDialog : QuameDexAppDialogFragment<UserDialogPublishStateTipBinding>() {
    companion object {
        fun newInstance(content: String): PublishStateTipDialog {
            return PublishStateTipDialog().apply {
                // Putting the text in arguments rather than a field lets Android restore it when
                // the fragment is recreated.
                arguments = Bundle().apply {
                    putString("content", content)
                }
            }
        }
    }

    /**
     * The key must match the one written in newInstance, or the text shown will not be the one
     * supplied.
     */
    private val content by argString("content")
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): UserDialogPublishStateTipBinding {
        // The inflater and container parameters are not used. The layout is inflated through the
        // fragment's own layoutInflater without a parent.
        return UserDialogPublishStateTipBinding.inflate(layoutInflater)
    }

    override fun initView() {
    }

    override fun initData() {
        binding.knowButton.clickWithTrigger {
            dismiss()
        }
        binding.contentText.text = content
    }
}
