/*
 * Lazy delegates that obtain a ViewModel of type T on first access, optionally running block on it
 * when the delegate initializes. Activity variants use the provider's default factory. Fragment
 * variants use NewInstanceFactory, so T needs a no-argument constructor, and they can use the host
 * Activity's store so several fragments get one shared instance.
 */
package com.quamedex.libbase.extension

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified T : ViewModel> FragmentActivity.viewModel(): Lazy<T> = lazy {
    ViewModelProvider(this).get(T::class.java)
}

inline fun <reified T : ViewModel> FragmentActivity.viewModel(noinline block: T.() -> Unit): Lazy<T> = lazy {
    ViewModelProvider(this).get(T::class.java)
        .also {
            block.invoke(it)
        }
}

/**
 * @param isShareVM true 时使用宿主 Activity 的 ViewModelStore，默认使用 Fragment 自己的
 */
inline fun <reified T : ViewModel> Fragment.viewModel(isShareVM: Boolean = false): Lazy<T> = lazy {
    // requireActivity throws if the Fragment is not attached when the delegate is first read.
    val store = if (isShareVM) requireActivity().viewModelStore else this.viewModelStore
    ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())
        .get(T::class.java)
}

/**
 * @param isShareVM true 时使用宿主 Activity 的 ViewModelStore
 */
inline fun <reified T : ViewModel> Fragment.viewModel(isShareVM: Boolean, noinline block: T.() -> Unit): Lazy<T> = lazy {
    val store = if (isShareVM) requireActivity().viewModelStore else this.viewModelStore
    ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())
        .get(T::class.java)
        .also {
            block.invoke(it)
        }
}
