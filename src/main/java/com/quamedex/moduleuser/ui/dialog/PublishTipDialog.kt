/*
 * Shows a centered two-button dialog whose title is chosen by an int argument and whose body text
 * comes from a string argument. Confirm runs the optional confirmAction and then dismisses, while
 * cancel only dismisses.
 */
package com.quamedex.moduleuser.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserDialogPublishTipBinding

class PublishTipDialog : QuameDexAppDialogFragment<UserDialogPublishTipBinding>() {

    companion object

    /**
     * 提示类型，0为托管提示，其他为发布须知
     *
     */
    private val type by argInt("type")


    /**
     * 内容
     *
     */
    private val content by argString("content")

    /**
     * 确定事件
     *
     */
    var confirmAction: (() -> Unit)? = null


    override fun initView() {
        setGravity(Gravity.CENTER)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): UserDialogPublishTipBinding {
        return UserDialogPublishTipBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        binding.cancelButton.clickWithTrigger {
            dismiss()
        }
        // confirmAction is a plain property, not stored in arguments. A recreated instance
        // therefore starts with it null, and confirm then only dismisses.
        binding.confirmButton.clickWithTrigger {
            confirmAction?.invoke()
            dismiss()
        }
        // A type of 0 selects the hosting-tip title, and any other value, such as 1, selects the
        // publish notice. When context is null the title is set to null.
        binding.titleText.text = if (type == 0) {
            context?.let { getStringRes(it, R.string.str_publish_title_hosting_tip) }
        } else {
            context?.let { getStringRes(it, R.string.publish_need_know) }
        }
        // The body takes the content argument as given.
        binding.titleContentText.setText(content)
    }
}
