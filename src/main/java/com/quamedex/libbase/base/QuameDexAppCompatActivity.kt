/*
 * Base activity that sets up, in onCreate, a view binding, a ViewModel found by reflection and a
 * loading indicator, then calls the subclass hooks initView, initEvent and onAfterInit in that
 * order. Show and dismiss dialog events from the ViewModel set loadingState, which LoadingObserver
 * watches. A back press goes to LifecycleHelper first, and only if it is not consumed is the
 * keyboard hidden and the default back run. When the activity is restored while a nonzero
 * "application_pid" is cached, it starts the launch intent with the task cleared.
 */
package com.quamedex.libbase.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.ui.LoadingObserver
import java.lang.reflect.ParameterizedType

abstract class QuameDexAppCompatActivity<VM : QuameDexBaseViewModel, VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB
        protected set
    lateinit var viewModel: VM
    open val loadingState = MutableLiveData<Boolean>()
    protected open fun initView() {}

    abstract fun initEvent()

    protected open fun onAfterInit() {}

    abstract fun getViewBinding(): VB

    /**
     * 是否设置布局(setContentView)
     */
    open fun isShowUI():Boolean{
        return true
    }

    open fun createViewModel() {
        // viewModel is assigned only when the direct superclass of the concrete subclass is
        // parameterized.
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            // Index 0 is VM, because VM is the first type parameter in the class declaration.
            val tp = type.actualTypeArguments[0]
            // Falls back to QuameDexBaseViewModel when the first type argument is not a plain class.
            val tClass = tp as? Class<VM> ?: QuameDexBaseViewModel::class.java
            // ViewModelProvider(this) scopes the instance to this activity, so it is kept across
            // configuration changes.
            viewModel = ViewModelProvider(this).get(tClass) as VM
        }
        // The ViewModel is a lifecycle observer, so it receives this activity's lifecycle events.
        lifecycle.addObserver(viewModel)
    }
    private fun hideKeyboard(){
        // When nothing has focus, an EditText tagged "keyboardTagView" supplies a window token. It
        // is added to the decor view at width 0 and height 0 and reused on later calls.
        val focusView: View = window.currentFocus ?: run{
            val decorView = window.decorView
            val view: View = decorView.findViewWithTag<View>("keyboardTagView") ?: run {
                val edt = EditText(window.context)
                edt.tag = "keyboardTagView"
                (decorView as ViewGroup).addView(edt, 0, 0)
                edt
            }
            view.requestFocus()
            view
        }
        //获取输入管理器
        val imm = getSystemService(Activity.INPUT_METHOD_SERVICE)
        if (imm is InputMethodManager) {
            //隐藏软键盘
            imm.hideSoftInputFromWindow(focusView.windowToken, 0)
        }
    }

    private fun registerDefUIChange() {
        loadingState.observe(this, LoadingObserver(this))
        viewModel.defUI.showDialogEvent().observe(this) {
            loadingState.value = true
        }
        viewModel.defUI.dismissDialogEvent().observe(this) {
            loadingState.value = false
        }
    }

    override fun onBackPressed() {
        // A true result means the back press was handled, so the keyboard stays as it is and the
        // default back does not run.
        if (!LifecycleHelper.handleActivityBackPressed(this)) {
            hideKeyboard()
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // A non-null savedInstanceState means the activity is being recreated. In that case the
        // launcher entry is started with clear-top and clear-task, and onCreate still carries on
        // below.
        if (savedInstanceState != null && appCache.int("application_pid") != 0) {
            var intent = baseContext.packageManager
                .getLaunchIntentForPackage(baseContext.packageName)
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
        super.onCreate(savedInstanceState)
        // The binding is created even when isShowUI returns false, so binding is always set.
        binding = getViewBinding()
        if (isShowUI()) {
            setContentView(binding.root)
        }
        // This must come before registerDefUIChange, which reads viewModel.defUI.
        createViewModel()
        registerDefUIChange()
        initView()
        initEvent()
        onAfterInit()
    }

}
