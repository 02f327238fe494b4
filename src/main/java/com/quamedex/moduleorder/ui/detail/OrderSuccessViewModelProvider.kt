package com.quamedex.moduleorder.ui.detail

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quamedex.libbase.base.bindOwner
import com.quamedex.moduleorder.ui.OrderSuccessVM

internal class OrderSuccessViewModelProvider(
    private val owner: FragmentActivity,
    private val activity: OrderDetailActivity,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // Scoped to owner, so repeated calls return the same instance for that owner.
        // bindOwner still runs on every call.
        val vm = ViewModelProvider(owner).get(OrderSuccessVM::class.java)

        vm.apply {
            bindOwner(activity)
        }

        return vm
    }
}
