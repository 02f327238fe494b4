/*
 * Supplies the UserShareVM scoped to the given activity, shared by all callers using that
 * activity.
 */
package com.quamedex.moduleuser.ui.activity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quamedex.moduleuser.ui.vm.UserShareVM

/**
 * 发布账号数据共享
 */
class PublishAccountActivity2SpecialViewModelLambda(val activity: FragmentActivity) : () -> ViewModel {
    /**
     * The provider creates the view model on first request and returns the same instance
     * afterwards.
     */
    override fun invoke(): ViewModel {
        return ViewModelProvider(activity).get(UserShareVM::class.java)
    }
}
