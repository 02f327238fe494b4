/*
 * Base fragment matching the activity base class. Its binding lives from onCreateView to
 * onDestroyView, and onViewCreated wires the ViewModel, its lifecycle observation and the loading
 * observers before calling onDataReady, initEvent and initView. isShareViewModel decides whether
 * the ViewModel comes from the fragment's store or the host activity's store. Back presses reach
 * it through BackPressHandler and are passed to LifecycleHelper.
 */
package com.quamedex.libbase.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.quamedex.libbase.ui.LoadingObserver
import java.lang.reflect.ParameterizedType

abstract class QuameDexAppFragment<VM : QuameDexBaseViewModel, VB : ViewBinding> : VisibilityFragment(),
    BackPressHandler {
    /**
     * The binding is nullable so the view hierarchy can be released in onDestroyView, and
     * hasBinding lets callers check for it first.
     */
    private var binding: VB? = null
    /**
     * This is set in onAttach and later passed to LoadingObserver as its context.
     */
    protected lateinit var mContext : Context
    lateinit var viewModel: VM

    open val loadingState = MutableLiveData<Boolean>()

    open fun isShareViewModel(): Boolean {
        return false
    }

    protected fun hasBinding(): Boolean {
        return binding != null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding(inflater, container)
        return this.binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViewModel()
        lifecycle.addObserver(viewModel)
        observeEvents()
        onDataReady()
        initEvent()
        initView()
    }

    protected fun getBinding(): VB {
        // The !! throws outside the window between onCreateView and onDestroyView.
        return binding!!
    }

    private fun initViewModel() {
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            val tp = type.actualTypeArguments[0]
            val tClass = tp as? Class<VM> ?: QuameDexBaseViewModel::class.java
            // A shared store returns the activity's instance of the same ViewModel class.
            // NewInstanceFactory needs a no-argument constructor.
            viewModel = ViewModelProvider(
                if (isShareViewModel()) {
                    requireActivity().viewModelStore
                } else {
                    viewModelStore
                },
                ViewModelProvider.NewInstanceFactory()
            ).get(tClass) as VM
        }
    }

    private fun observeEvents() {
        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and registered again when it is recreated.
        loadingState.observe(viewLifecycleOwner, LoadingObserver(mContext))
        viewModel.defUI.showDialogEvent().observe(viewLifecycleOwner) {
            loadingState.value = true
        }
        viewModel.defUI.dismissDialogEvent().observe(viewLifecycleOwner) {
            loadingState.value = false
        }
    }

    protected open fun initView() {}

    protected open fun onDataReady() {
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initEvent()

    /**
     * 返回键事件交给 LifecycleHelper 处理
     */
    override fun handleBackPressed(): Boolean {
        return LifecycleHelper.handleFragmentBackPressed(this)
    }

}
