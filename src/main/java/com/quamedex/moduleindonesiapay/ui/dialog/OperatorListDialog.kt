/*
 * Shows a bottom sheet listing operators, with a checkbox on each row, and reports the chosen one
 * when confirm is tapped. The adapter tracks the checked row through each item's isSelect flag and
 * its own selectedPosition, and pushes every tap into the dialog's selectedIndex through a
 * listener. Confirm reads uiName and realName from data at selectedIndex, passes them together
 * with the index to onItemSelected, then dismisses.
 */
package com.quamedex.moduleindonesiapay.ui.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.moduleindonesiapay.R
import com.quamedex.moduleindonesiapay.databinding.DialogPhoneCardSelectOperatorBinding
import com.quamedex.moduleindonesiapay.vo.OperatorInfoVO

/**
 * 运营商选择弹窗
 *
 * 展示运营商列表供用户选择
 *
 * @param title 弹窗标题
 * @param data 运营商列表
 */
class OperatorListDialog(private val title: String = "", private val data:List<OperatorInfoVO> = emptyList()) : QuameDexAppDialogFragment<DialogPhoneCardSelectOperatorBinding>() {

    //选中位置
    private var selectedIndex = 0

    //选中回调
    var onItemSelected: ((String, String, Int) -> Unit)? = null

    override val closesWhenRecreated = true

    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogPhoneCardSelectOperatorBinding {
        return DialogPhoneCardSelectOperatorBinding.inflate(inflater, container, false)
    }

    override fun initData() {
        binding.tvTitle.text = title

        val operatorListAdapter = OperatorListAdapter()
        // selectedIndex starts at 0, so with no tap and no pre-selected item, confirm reports the
        // first operator.
        operatorListAdapter.setSelectListener { pos ->
            selectedIndex = pos
        }
        binding.rvOperator.layoutManager = LinearLayoutManager(dialogContext)
        binding.rvOperator.adapter = operatorListAdapter

        operatorListAdapter.setList(data)

        binding.operatorListCancel.setOnClickListener {
            dismiss()
        }

        binding.operatorListConfirm.setOnClickListener {
            onItemSelected?.invoke(data[selectedIndex].uiName, data[selectedIndex].realName, selectedIndex)
            dismiss()
        }
    }

    /**
     * 运营商列表适配器
     */
    inner class OperatorListAdapter : BaseQuickAdapter<OperatorInfoVO, BaseViewHolder>(
        R.layout.pay_rv_item_operator_list,
        emptyList<OperatorInfoVO>().toMutableList()
    ) {
        //上次选中位置
        private var selectedPosition = this@OperatorListDialog.data.indexOfFirst { it.isSelect }

        //选中回调
        private var selectListener: ((Int) -> Unit)? = null

        fun setSelectListener(listener: (Int) -> Unit) {
            selectListener = listener
        }

        override fun convert(holder: BaseViewHolder, item: OperatorInfoVO) {
            holder.setText(R.id.tvOperatorName, item.uiName)
            val checkBox = holder.getView<CheckBox>(R.id.cbSelectOperator)
            checkBox.isChecked = item.isSelect
            if (checkBox.isChecked) {
                // Binding a checked row also syncs the dialog's selectedIndex, so a pre-selected
                // operator is what confirm returns even if the user taps nothing.
                selectedPosition = holder.bindingAdapterPosition
                selectedIndex = holder.bindingAdapterPosition
            }

            // The checkbox and the whole row both route to selectPosition with the holder's
            // current position, so a tap on either one selects the row.
            checkBox.setOnClickListener {
                selectPosition(holder.bindingAdapterPosition,item)
            }

            holder.itemView.setOnClickListener {
                selectPosition(holder.bindingAdapterPosition,item)
            }
        }

        /** 选中指定位置 */
        private fun selectPosition(position: Int, vo: OperatorInfoVO) {
            // Example: with row 2 selected, tapping row 0 sets row 0's flag and rebinds it, clears
            // row 2's flag and rebinds it, then records 0; tapping the already selected row
            // changes nothing but still fires the listener.
            if (selectedPosition != position) {
                vo.isSelect = true
                notifyItemChanged(position)

                // selectedPosition is -1 when no item began selected, and in that case there is no
                // old row to clear.
                if (selectedPosition >= 0) {
                    data[selectedPosition].isSelect = false
                    notifyItemChanged(selectedPosition)
                }
                selectedPosition = position
            }
            selectListener?.invoke(position)
        }
    }
}
