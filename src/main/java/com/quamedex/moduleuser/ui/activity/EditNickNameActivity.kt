/*
 * Lets the user edit a nickname. Tapping the title bar's title submits the trimmed text to
 * EditNickNameVM, and typing is capped by a LengthLimitTextWatcher. When the view model's
 * updateResult emits, the screen shows a success toast, posts a change notice on the
 * "user_modify_nickname" event bus and closes.
 */
package com.quamedex.moduleuser.ui.activity

import android.text.TextUtils
import android.view.View
import com.quamedex.libbase.extension.getColor
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.utils.LengthLimitTextWatcher
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityEditnicknameBinding
import com.quamedex.moduleuser.ui.vm.EditNickNameVM
import com.jeremyliao.liveeventbus.LiveEventBus

class EditNickNameActivity : BaseAppCompatActivity<EditNickNameVM, UserActivityEditnicknameBinding>() {

    override fun overrideStatusBar(statusBarDark: Boolean, fullScreen: Boolean, color: Int) {
        super.overrideStatusBar(false, true, getColor(R.color.color_df_gray_level5))
    }

    override fun initEvent() {
        //TitleBar事件监听
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onRightClick(v: View) {

            }

            // The title itself acts as the submit button; the right button does nothing.
            override fun onTitleClick(v: View) {
                // Trimming makes input of only spaces count as empty, so "   " becomes "" and
                // shows the please-input toast without calling the view model.
                val inputNickName = binding.nickNameEdit.text.toString().trim()
                if (TextUtils.isEmpty(inputNickName)) {
                    showToast(R.string.str_please_input_nickname)
                } else {
                    viewModel.editNickname(inputNickName)
                }
            }

            override fun onLeftClick(v: View) {
                onBackPressed()
            }
        })

        // The emitted value is not inspected, so every emission is treated as a successful save.
        viewModel.updateResult.observe(this) {
            showToast(R.string.str_nickname_edit_success)
            // The event is posted before finish(), so other screens observing
            // "user_modify_nickname" can reload the nickname after this one closes.
            LiveEventBus.get<Any>("user_modify_nickname").post(true)
            finish()
        }
    }

    override fun initView() {
        // The watcher is built with a null second argument and a limit of 31, then attached to the
        // same field it watches.
        val nameWather = LengthLimitTextWatcher(binding.nickNameEdit, null, 31)
        binding.nickNameEdit.addTextChangedListener(nameWather)
    }

    override fun getViewBinding(): UserActivityEditnicknameBinding = UserActivityEditnicknameBinding.inflate(layoutInflater)
}
