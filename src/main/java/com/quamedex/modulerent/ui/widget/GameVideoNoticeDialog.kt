/*
 * Shows a bottom-anchored dialog describing platform guarantees for a GoodsDetailBean, which
 * newInstance stores under the "data" argument. goodsDetail reads that argument lazily. initData
 * then copies the introduction title and the titles and contents of the first three introduction
 * entries into fixed views. onStart stops the dialog from being dismissed by a touch outside, and
 * the next button dismisses it.
 */
package com.quamedex.modulerent.ui.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.entity.GoodsDetailBean
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.DialogGameVideoNoticeBinding
import com.quamedex.libbase.extension.clickWithTrigger

class GameVideoNoticeDialog : QuameDexAppDialogFragment<DialogGameVideoNoticeBinding>() {

    private var confirmCallback: ((Int) -> Unit)? = null

    private var cancelCallback: ((Int) -> Unit)? = null

    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogGameVideoNoticeBinding {
        return DialogGameVideoNoticeBinding.inflate(inflater, container, false)
    }

    fun setConfirmCallback(myCallback: (Int) -> Unit) {
        this.confirmCallback = myCallback
    }

    fun setCancelCallback(myCallback: (Int) -> Unit) {
        this.cancelCallback = myCallback
    }

    companion object {

        /**
         * 创建弹窗实例的工厂方法。
         */
        fun newInstance(bean: GoodsDetailBean): GameVideoNoticeDialog {
            // newInstance is the way to supply the bean: a dialog built with the plain constructor
            // has no "data" argument, so goodsDetail is null and initData changes no text.
            val dialog = GameVideoNoticeDialog()

            // 将参数存入Bundle
            val args = Bundle().apply {
                putParcelable("data", bean)
            }
            // 将构建好的Bundle设置给DialogFragment
            dialog.arguments = args

            // 返回配置好参数的实例，准备被外部使用
            return dialog
        }
    }
    /**
     * Read once, on first access in initData; the "data" key must match the one written in
     * newInstance.
     */
    private val goodsDetail: GoodsDetailBean? by lazy {
        arguments?.getParcelable("data")
    }
    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initData() {
        // A null at any step leaves the layout's own title text in place.
        goodsDetail?.platformIntroduction?.title?.let {
            binding.rewardDescription.text = it
        }
        // Each index maps to a fixed pair of views: 0, 1 and 2 go to the views with that digit.
        // Entries from index 3 on are ignored, and with fewer than three entries the remaining
        // views keep their layout text.
        goodsDetail?.platformIntroduction?.introductionContents?.let { introductionContents ->
            introductionContents.forEachIndexed { index, introductionContent ->
                when (index) {
                    0 -> {
                        // A null title or content leaves only that one view unchanged.
                        introductionContent.title?.let {
                            binding.rentGuaranteeContentTitle0.text = it
                        }
                        introductionContent.content?.let {
                            binding.rentGuaranteeContent0.text = it
                        }
                    }
                    1 -> {
                        introductionContent.title?.let {
                            binding.rentGuaranteeContentTitle1.text = it
                        }
                        introductionContent.content?.let {
                            binding.rentGuaranteeContent1.text = it
                        }
                    }
                    2 -> {
                        introductionContent.title?.let {
                            binding.rentGuaranteeContentTitle2.text = it
                        }
                        introductionContent.content?.let {
                            binding.rentGuaranteeContent2.text = it
                        }
                    }
                }
            }
            // Tapping next only dismisses; it is bound inside this block, after the entries have
            // been copied.
            binding.tvNext.clickWithTrigger {
                dismiss()
            }
        }
    }
}
