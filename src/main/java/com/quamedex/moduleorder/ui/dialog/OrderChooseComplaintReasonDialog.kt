/*
 * Shows a bottom wheel picker of complaint reasons and reports the chosen reason's config id and
 * name to listener when OK is tapped. newInstance passes the list as a parcelable array list.
 * initData reads the list back, fills the wheel with the reason names, preselects the first reason
 * and tracks later wheel changes in selectedConfigId and selectedName. The caller must set
 * listener for the choice to be delivered; cancel dismisses without calling it.
 */
package com.quamedex.moduleorder.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.entity.ComplaintReason
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libcommon.extension.orDefault
import com.quamedex.libcommon.widget.wheel.view.WheelView
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogChooseComplaintReasonBinding

class OrderChooseComplaintReasonDialog : QuameDexAppDialogFragment<DialogChooseComplaintReasonBinding>() {

    /**
     * Readable from outside but written only by this dialog; stays null until initData runs, or
     * when the list is empty.
     */
    var selectedConfigId: String? = null
        private set
    var selectedName: String? = null
        private set

    /**
     * Receives the config id and then the name; both are null when no reasons were passed.
     */
    var listener: ((String?, String?) -> Unit)? = null

    companion object {
        fun newInstance(reasons: List<ComplaintReason>): OrderChooseComplaintReasonDialog {
            return OrderChooseComplaintReasonDialog().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("reasons", ArrayList(reasons))
                }
            }
        }
    }

    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogChooseComplaintReasonBinding {
        return DialogChooseComplaintReasonBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initData() {
        binding.tvCancel.clickWithTrigger {
            dismiss()
        }
        binding.tvOk.clickWithTrigger {
            // The listener runs after dismiss is called, but it reads the values held in the
            // fields, so it still gets the selection.
            dismiss()
            listener?.invoke(selectedConfigId, selectedName)
        }

        // A missing argument gives an empty wheel rather than a crash.
        val reasons = arguments?.getParcelableArrayList<ComplaintReason>("reasons") ?: emptyList()

        // Names are mapped in list order, with orDefault covering missing ones, so wheel positions
        // match the list indexes used in onReasonSelected.
        binding.wvReason.updateDisplayedValues(
            reasons.map { it.contentName.orDefault() }.toTypedArray()
        )
        // The defaults below read the first reason when one is passed.
        binding.wvReason.setOnValueChangedListener { picker, oldVal, newVal ->
            onReasonSelected(reasons, picker, oldVal, newVal)
        }

        // 默认选中第一个原因
        selectedConfigId = reasons.firstOrNull()?.contentConfigId
        selectedName = reasons.firstOrNull()?.contentName
    }

    private fun onReasonSelected(
        reasonDatas: List<ComplaintReason>,
        picker: WheelView,
        oldVal: Int,
        newVal: Int
    ) {
        // Nothing changes when the wheel has no displayed values.
        picker.displayedValues?.let {
            // Wheel values are offset by minValue: with minValue 0 and newVal 2, the third reason
            // is picked. The index must stay inside reasonDatas.
            val index = newVal - picker.minValue
            val currentString = it[index]
            // 选中的都配置id
            selectedConfigId = reasonDatas[index].contentConfigId
            selectedName = reasonDatas[index].contentName
        }
    }
}
