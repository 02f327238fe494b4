package com.quamedex.libcommon.widget.titilebar

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.quamedex.libcommon.R

/**
 * A title bar with a left button (a back arrow by default), a title in the middle and a right
 * button. The buttons are text views whose icon is their start drawable. Without an exact height
 * from its layout the bar is R.dimen.toolbar_height high.
 */
class TitleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    val leftView: TextView = TitleBarViewFactory.createTextView(context)
    val titleView: TextView = TitleBarViewFactory.createWeightedTextView(context)
    val rightView: TextView = TitleBarViewFactory.createLabelTextView(context)

    /** The icon of the right button, null when it has none. */
    val rightIcon: Drawable?
        get() = rightView.compoundDrawablesRelative[0]

    private val barHeight = resources.getDimensionPixelSize(R.dimen.toolbar_height)
    private var listener: TitleBarClickListener? = null
    private var leftClickListener: OnLeftClickListener? = null
    private var leftIconColor: Int? = null
    private var rightIconColor: Int? = null

    init {
        val padding = resources.getDimensionPixelSize(R.dimen.dp16)
        leftView.setPadding(padding, 0, padding, 0)
        rightView.setPadding(padding, 0, padding, 0)
        leftView.setTextSize(TypedValue.COMPLEX_UNIT_SP, CHILD_TEXT_SIZE)
        rightView.setTextSize(TypedValue.COMPLEX_UNIT_SP, CHILD_TEXT_SIZE)
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TITLE_TEXT_SIZE)
        titleView.typeface = Typeface.DEFAULT_BOLD
        titleView.setTextColor(ContextCompat.getColor(context, R.color.color_df_black))
        val content = TitleBarViewFactory.createHorizontalLayout(context)
        content.addView(leftView)
        content.addView(titleView)
        content.addView(rightView)
        addView(content)
        leftView.setOnClickListener(this)
        titleView.setOnClickListener(this)
        rightView.setOnClickListener(this)
        setLeftIcon(R.drawable.ic_arrow_back_black)
        // A layout may give the title (android:title) and the right button's word (android:text)
        // where the code sets none; the attributes go in ascending order, as the lookup needs.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text, android.R.attr.title)).run {
            getText(0)?.let { rightView.text = it }
            getText(1)?.let { setTitle(it) }
            recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpec = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            heightMeasureSpec
        } else {
            MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    override fun onClick(view: View) {
        when (view) {
            leftView -> {
                leftClickListener?.onLeftClick(view)
                listener?.onLeftClick(view)
            }
            titleView -> listener?.onTitleClick(view)
            rightView -> listener?.onRightClick(view)
        }
    }

    fun setOnTitleBarClickListener(listener: TitleBarClickListener?) {
        this.listener = listener
    }

    fun setOnLeftClickListener(listener: OnLeftClickListener?) {
        leftClickListener = listener
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setTitle(@StringRes id: Int) {
        setTitle(resources.getText(id))
    }

    fun setTitleColor(@ColorInt color: Int) {
        titleView.setTextColor(color)
    }

    fun setLeftIcon(drawable: Drawable?) {
        setIcon(leftView, drawable, leftIconColor)
    }

    fun setLeftIcon(@DrawableRes id: Int) {
        setLeftIcon(TitleBarViewFactory.loadDrawable(context, id))
    }

    fun setRightIcon(drawable: Drawable?) {
        setIcon(rightView, drawable, rightIconColor)
    }

    fun setRightIcon(@DrawableRes id: Int) {
        setRightIcon(TitleBarViewFactory.loadDrawable(context, id))
    }

    /** Tints the left icon, and every left icon set afterwards. */
    fun setLeftIconColor(@ColorInt color: Int) {
        leftIconColor = color
        setLeftIcon(leftView.compoundDrawablesRelative[0])
    }

    /** Tints the right icon, and every right icon set afterwards. */
    fun setRightIconColor(@ColorInt color: Int) {
        rightIconColor = color
        setRightIcon(rightView.compoundDrawablesRelative[0])
    }

    private fun setIcon(view: TextView, drawable: Drawable?, tint: Int?) {
        // mutate() keeps the tint on this bar's copy; the resources' shared drawable stays as it is.
        val icon = drawable?.mutate()
        if (icon != null && tint != null) {
            icon.setTint(tint)
        }
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
    }

    private companion object {
        const val TITLE_TEXT_SIZE = 17f
        const val CHILD_TEXT_SIZE = 15f
    }
}
