/*
 * Empty-state panel with an image, a description and an optional action button, inflated from a
 * layout. The init block inflates the layout, looks up the child views and reads the styleable
 * attributes. It applies only the attributes that were set, so the layout's own values stay for
 * anything omitted. The public setters later write straight to the same child views and can be
 * called in any order.
 */
package com.quamedex.libcommon.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import com.quamedex.libcommon.R
import com.noober.background.view.BLTextView

class EmptyWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private var emptyLayout: LinearLayout? = null
    private lateinit var ivImg: ImageView
    private lateinit var tvDes: TextView
    private lateinit var btnGo: BLTextView
    private lateinit var emptyRootView: View
    /**
     * 0 means no image attribute was given; applyAttributes then keeps the layout's image.
     */
    private var imageRes = 0
    private var desText: String? = null
    /**
     * 0 is treated as unset, so a color attribute that resolves to 0 leaves the layout's text
     * color in place.
     */
    private var desTextColor = 0

    init {
        // attachToRoot is false and the view is added explicitly, so the layout's root becomes the
        // single child of this LinearLayout.
        val contentView = LayoutInflater.from(context).inflate(R.layout.layout_empty_widget, this, false)
        addView(contentView)
        // Must run before applyAttributes, because the lateinit views it uses are assigned here.
        initView(contentView)
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.EmptyWidget, defStyleAttr, 0
            )
        imageRes = typedArray.getResourceId(R.styleable.EmptyWidget_EmptyWidget_img, imageRes)
        desText = typedArray.getString(R.styleable.EmptyWidget_EmptyWidget_des)
        desTextColor =
            typedArray.getColor(R.styleable.EmptyWidget_EmptyWidget_des_text_color, desTextColor)
        applyAttributes()
        // Recycled only after all three attributes are read and applied.
        typedArray.recycle()
    }

    private fun applyAttributes() {
        if (imageRes != 0) {
            ivImg.setImageResource(imageRes)
        }
        // A null or empty description keeps the layout's text.
        if (!TextUtils.isEmpty(desText)) {
            tvDes.text = desText
        }
        if (desTextColor != 0) {
            tvDes.setTextColor(desTextColor)
        }
    }

    private fun initView(view: View) {
        emptyLayout = view.findViewById(R.id.ll_empty)
        // The !! throws during construction if any of these ids is missing, while emptyLayout is
        // left nullable.
        ivImg = view.findViewById(R.id.iv_img)!!
        tvDes = view.findViewById(R.id.tv_des)!!
        btnGo = view.findViewById(R.id.btn_go)!!
        emptyRootView = view.findViewById(R.id.empty_root)!!
    }


    /**
     * An empty label hides the button but keeps any listener set by an earlier call.
     */
    fun setEmptyButton(btnLabel: String, click: View.OnClickListener) {
        if (btnLabel.length > 0) {
            btnGo.visibility = VISIBLE
            btnGo.text = btnLabel
            btnGo.setOnClickListener(click)
        } else {
            btnGo.visibility = GONE
        }
    }

    /**
     * 设置图片和描述
     */
    fun setEmptyImageAndTextRes(imageResId: Int, textResId: Int) {
        // textResId is a string resource id, resolved by TextView.setText.
        ivImg.setImageResource(imageResId)
        tvDes.setText(textResId)
    }

    /**
     * 设置图片和描述
     */
    fun setEmptyImageAndText(imageResId: Int, emptyDes: String) {
        ivImg.setImageResource(imageResId)
        tvDes.text = emptyDes
    }


    /**
     * 设置背景色
     */
    fun setEmptyBackgroundColor(@ColorInt color: Int) {
        emptyRootView.setBackgroundColor(color)
    }

    /**
     * 设置背景图
     */
    fun setEmptyBackgroundResource(@DrawableRes resId: Int) {
        emptyRootView.setBackgroundResource(resId)
    }

    /**
     * 设置描述
     */
    fun setEmptyData(emptyDes: String) {
        tvDes.text = emptyDes
    }

    /**
     * 仅显示描述,隐藏图片
     */
    fun setEmptyDataAndHideImg(emptyDes: String) {
        // The image stays hidden afterwards, because none of the setters here set it back to
        // visible.
        ivImg.visibility = GONE
        tvDes.text = emptyDes
    }
}
