package com.quamedex.libbase.base.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding

/**
 * A dialog whose content is a ViewBinding. Subclasses choose the window's gravity, animation,
 * height and side margin in initDialogStyle (or initView); they are applied to the window in
 * onStart, so a subclass's own onStart runs after them.
 */
abstract class QuameDexAppDialogFragment<VB : ViewBinding> : DialogFragment() {
    /**
     * Only set between onCreateView and onDestroyView; check hasBinding outside that window.
     */
    private var mBinding: VB? = null
    protected val binding: VB
        get() = mBinding!!
    protected lateinit var dialogContext: Context

    private var gravity = Gravity.CENTER
    @StyleRes
    private var animStyle = 0
    private var height = 0
    private var margin = 0

    /**
     * Whether the dialog is on screen and resumed.
     */
    val isShowingToUser: Boolean
        get() = isResumed && dialog?.isShowing == true

    protected fun hasBinding(): Boolean {
        return mBinding != null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        dialogContext = context
    }

    /**
     * true for a dialog given what it shows through its constructor: re-created by the system, it
     * has lost that, so it closes.
     */
    protected open val closesWhenRecreated = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, 0)
        initDialogStyle()
        if (savedInstanceState != null && closesWhenRecreated) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = createBinding(inflater, container)
        return mBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        // A transparent background drops the theme's inset frame, so the layout draws its own.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val params = window.attributes
        params.gravity = gravity
        params.width = if (margin > 0) {
            resources.displayMetrics.widthPixels - 2 * margin
        } else {
            WindowManager.LayoutParams.MATCH_PARENT
        }
        params.height = if (height > 0) height else WindowManager.LayoutParams.WRAP_CONTENT
        if (animStyle != 0) params.windowAnimations = animStyle
        window.attributes = params
    }

    override fun onPause() {
        super.onPause()
        onInvisible()
    }

    override fun onDestroyView() {
        // Cleared here so the fragment holds no reference to the destroyed view hierarchy.
        mBinding = null
        super.onDestroyView()
    }

    /**
     * Shows the dialog once; a dialog already added is left as it is. After the host has saved its
     * state the dialog is still added, allowing the state loss.
     */
    fun show(manager: FragmentManager) {
        if (isAdded) return
        if (manager.isStateSaved) {
            manager.beginTransaction().add(this, javaClass.simpleName).commitAllowingStateLoss()
        } else {
            show(manager, javaClass.simpleName)
        }
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun setAnimStyle(@StyleRes animStyle: Int) {
        this.animStyle = animStyle
    }

    /**
     * false: neither back nor a tap outside closes the dialog.
     */
    fun setOutCancelable(outCancelable: Boolean) {
        isCancelable = outCancelable
    }

    /**
     * Window height in px; 0 wraps the content.
     */
    fun setHeight(height: Int) {
        this.height = height
    }

    /**
     * Left and right margin of the window in px; 0 lets the window fill the screen width.
     */
    fun setMargin(margin: Int) {
        this.margin = margin
    }

    /**
     * Called from onCreate, before the dialog and its view exist.
     */
    protected open fun initDialogStyle() {}

    protected open fun initData() {}

    /**
     * Called from onPause: the dialog is no longer in front of the user.
     */
    protected open fun onInvisible() {}

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initView()
}
