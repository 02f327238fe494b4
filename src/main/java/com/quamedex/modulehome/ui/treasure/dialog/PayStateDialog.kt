/*
 * Bottom-anchored sheet listing at most five lottery codes, with close and buy-again actions.
 * Codes go from newInstance into the arguments, are read lazily, wrapped as LotteryCodeInfo by
 * toLotteryCodeInfos and handed to LotteryCodeListAdapter in initView. The caller sets callback,
 * which buy-again invokes before dismissing.
 */
package com.quamedex.modulehome.ui.treasure.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.entity.LotteryCodeInfo
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.DialogPayStateBinding
import com.quamedex.modulehome.ui.treasure.adapter.LotteryCodeListAdapter

class PayStateDialog : QuameDexAppDialogFragment<DialogPayStateBinding>() {
    private val codes: ArrayList<String>? by lazy {
        arguments?.getStringArrayList("codes")
    }
    /**
     * Held only on this instance, not in the arguments, and null until the caller assigns it, in
     * which case buy-again just dismisses.
     */
    var callback: (() -> Unit)? = null

    /**
     * Wraps each string in order, then keeps the first five; seven codes give codes 0 to 4 as a
     * subList view of the built list, and an empty input gives an empty list.
     */
    fun ArrayList<String>.toLotteryCodeInfos(): List<LotteryCodeInfo> {
        return mutableListOf<LotteryCodeInfo>().apply {
            this@toLotteryCodeInfos.forEach {
                add(LotteryCodeInfo(it))
            }
        }.let {
            //最多只显示5个
            if (it.size <= 5)
                it
            else
                it.subList(0, 5)
        }
    }

    override fun initDialogStyle() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogPayStateBinding {
        return DialogPayStateBinding.inflate(layoutInflater)
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog object exists, so taps outside the sheet do not close
        // it.
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initView() {
        binding.closeIcon.clickWithTrigger {
            dismiss()
        }
        binding.buyAgainTv.clickWithTrigger {
            callback?.invoke()
            dismiss()
        }
        binding.lotteryCodeRv.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            val adapter = LotteryCodeListAdapter()
            this.adapter = adapter
            // Adds a dp4 gap under every row, the last one included.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.bottom = context.resources.getDimension(R.dimen.dp4).toInt()
                }
            })
            // With no "codes" entry in the arguments, setList receives null.
            adapter.setList(codes?.toLotteryCodeInfos())
        }
        binding.tipTv.text =
            getStringRes(
                requireContext(),
                R.string.str_more_code_saw_record
            )
    }

    companion object {
        fun newInstance(codes: ArrayList<String>): PayStateDialog {
            return PayStateDialog().apply {
                arguments = Bundle().apply {
                    putStringArrayList("codes", codes)
                }
            }
        }
    }
}
