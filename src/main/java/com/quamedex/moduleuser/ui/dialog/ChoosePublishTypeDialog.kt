/*
 * Offers two publish types in a bottom dialog. Each type button checks the cached authentication
 * status. When it equals 1, the button opens the publish page, with default arguments for the
 * first type and accountType 1 for the second. Otherwise it opens owner authentication with type 0
 * or 1. Both paths pass the page id and tip read from arguments, then dismiss.
 */
package com.quamedex.moduleuser.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserDialogChoosePublishTypeBinding
import com.quamedex.moduleuser.ui.activity.AccountOwnerAuthenticateActivity
import com.quamedex.moduleuser.ui.activity.PublishAccountActivity2

class ChoosePublishTypeDialog : QuameDexAppDialogFragment<UserDialogChoosePublishTypeBinding>() {
    companion object {
        private const val KEY_FROM_PAGE = "from_page"
        private const val KEY_PUBLISH_TIP = "tip"

        /**
         * Build through this factory so the argument delegates find both keys. Values in the
         * Bundle survive fragment recreation, unlike constructor parameters.
         */
        fun newInstance(publishTip: String, fromPage: Int): ChoosePublishTypeDialog {
            return ChoosePublishTypeDialog()
                .apply {
                    arguments = Bundle().apply {
                        putString(KEY_PUBLISH_TIP, publishTip)
                        putInt(KEY_FROM_PAGE, fromPage)
                    }
                }
        }
    }

    private val publishTip: String by argString(KEY_PUBLISH_TIP)

    private val fromPage: Int by argInt(KEY_FROM_PAGE)

    /**
     * The cache is re-read on every access, so a status change shows up on the next tap. A missing
     * key reads as 0, which counts as unauthenticated.
     */
    val isAuthenticated: Boolean get() = userCache.int("user_authentication_status", 0) == 1
    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun initData() {
        binding.closeButton.clickWithTrigger {
            dismiss()
        }
        binding.firstTypeButton.clickWithTrigger {
            if (isAuthenticated) {
                PublishAccountActivity2.openPublishOrEditAccountPage(fromPage = fromPage, tip = publishTip)
            } else {
                AccountOwnerAuthenticateActivity.openOwnerAuthenticate(0, fromPageId = fromPage)
            }
            dismiss()
        }
        binding.secondTypeButton.clickWithTrigger {
            if (isAuthenticated) {
                PublishAccountActivity2.openPublishOrEditAccountPage(
                    accountType = 1,
                    fromPage = fromPage,
                    tip = publishTip
                )
            } else {
                AccountOwnerAuthenticateActivity.openOwnerAuthenticate(1, fromPageId = fromPage)
            }
            dismiss()
        }
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): UserDialogChoosePublishTypeBinding {
        // Inflates with the fragment's own layoutInflater and no parent, ignoring the inflater and
        // container passed in.
        return UserDialogChoosePublishTypeBinding.inflate(layoutInflater)
    }
}
