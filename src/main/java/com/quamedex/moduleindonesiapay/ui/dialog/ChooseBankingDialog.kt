/*
 * Presents a bottom-anchored dialog listing the banks passed in the "banks" argument and lets the
 * user pick one. The inner adapter keeps a single checked row and reports its position through a
 * listener. The dialog stores that position in selectedIndex and uses it to enable the OK button.
 * Tapping OK dismisses the dialog and passes the matching bank to onBankSelected, so that callback
 * must be assigned before the user confirms.
 */
package com.quamedex.moduleindonesiapay.ui.dialog

import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.getColorRes
import com.quamedex.libbase.extension.getDimenPixelOffset
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libcommon.extension.ensureHttps
import com.quamedex.libcommon.extension.orDefaultText
import com.quamedex.moduleindonesiapay.R
import com.quamedex.moduleindonesiapay.databinding.DialogChooseBankingBinding
import com.quamedex.moduleindonesiapay.vo.PaymentBankVO

class ChooseBankingDialog : QuameDexAppDialogFragment<DialogChooseBankingBinding>() {

    /**
     * 选中银行的回调
     */
    var onBankSelected: ((item: PaymentBankVO) -> Unit)? = null

    /**
     * Resolved lazily the first time the item decoration asks for an offset.
     */
    private val dp14Px by lazy { dialogContext.getDimenPixelOffset(R.dimen.dp14) }
    private val dp4Px by lazy { dialogContext.getDimenPixelOffset(R.dimen.dp4) }
    /**
     * -1 means no bank is chosen; the OK handler only fires the callback for values above -1.
     */
    private var selectedIndex = -1

    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogChooseBankingBinding {
        return DialogChooseBankingBinding.inflate(inflater, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Runs after super.onStart so the dialog already exists; outside taps are ignored and the
        // cancel button is the way out.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initData() {
        val banks = arguments?.getParcelableArrayList<PaymentBankVO>("banks")
        // A missing or empty list closes the dialog at once, before any click handlers or adapter
        // are set up.
        if (banks.isNullOrEmpty()) {
            dismiss()
            return
        }

        binding.tvCancel.clickWithTrigger { dismiss() }
        binding.tvOk.clickWithTrigger {
            dismiss()
            if (selectedIndex > -1) {
                // The adapter was given this same list, so an adapter position indexes straight
                // into banks.
                onBankSelected?.invoke(banks[selectedIndex])
            }
        }

        val adapter = RechargeBankAdapter()
        binding.wvReason.layoutManager = LinearLayoutManager(dialogContext)
        binding.wvReason.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                // The first row gets a dp4 top gap and later rows a dp14 one, and every row gets a
                // dp14 bottom gap. Between rows 0 and 1 that makes 14 + 14 = 28dp.
                if (position == 0) {
                    outRect.top = dp4Px
                    outRect.bottom = dp14Px
                } else {
                    outRect.top = dp14Px
                    outRect.bottom = dp14Px
                }
            }
        })
        binding.wvReason.adapter = adapter
        adapter.setList(banks)
        adapter.setOnItemCheckedListener { position ->
            selectedIndex = position
            // A valid position turns OK on with the accent colour; -1 from an unchecked row turns
            // it off and greys it.
            if (position >= 0) {
                binding.tvOk.isEnabled = true
                binding.tvOk.setTextColor(getColorRes(dialogContext, R.color.color_f6194f))
            } else {
                binding.tvOk.isEnabled = false
                binding.tvOk.setTextColor(getColorRes(dialogContext, R.color.color_gray_c0c1c9))
            }
        }
    }

    /**
     * Starts with an empty list; rows arrive through setList in initData.
     */
    inner class RechargeBankAdapter : BaseQuickAdapter<PaymentBankVO, BaseViewHolder>(
        R.layout.pay_rv_item_choose_banking,
        emptyList<PaymentBankVO>().toMutableList()
    ) {
        private var onItemCheckedListener: ((Int) -> Unit)? = null
        private var selectedPosition = -1

        override fun convert(holder: BaseViewHolder, item: PaymentBankVO) {
            Glide.with(context)
                .load(item.bank_logo.ensureHttps())
                .fitCenter()
                .placeholder(R.drawable.image_place_holder)
                .error(R.drawable.image_place_holder)
                .into(holder.getView<ImageView>(R.id.iv_bank_logo))
            holder.setText(R.id.tv_bank_name, item.bank_name.orDefaultText())
            val checkBox = holder.getView<CheckBox>(R.id.cb_bank)
            // The old listener is removed first so setting isChecked on a recycled row cannot fire
            // a stale callback and change the selection.
            checkBox.setOnCheckedChangeListener(null)
            checkBox.isChecked = selectedPosition == holder.adapterPosition
            checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    selectedPosition = holder.adapterPosition
                    // A full rebind unchecks every other row, because each row is checked only
                    // when it equals selectedPosition. Checking row 2 while row 0 is checked sets
                    // selectedPosition to 2, and row 0 rebinds unchecked without firing its
                    // listener.
                    notifyDataSetChanged()
                    onItemCheckedListener?.invoke(selectedPosition)
                } else {
                    // Unchecking the selected row clears the selection and reports -1, which
                    // disables OK.
                    selectedPosition = -1
                    onItemCheckedListener?.invoke(-1)
                }
            }
            holder.itemView.setOnClickListener {
                // Tapping anywhere on the row toggles its checkbox, so tapping a selected row
                // deselects it.
                checkBox.performClick()
            }
        }

        fun setOnItemCheckedListener(listener: (Int) -> Unit) {
            onItemCheckedListener = listener
        }
    }

    companion object

}
