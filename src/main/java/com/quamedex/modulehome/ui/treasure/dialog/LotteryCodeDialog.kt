/*
 * A bottom-anchored dialog that lists a user's lottery codes and offers up to two follow-up
 * buttons. newInstance packs the status values, ticket count, shared lottery code and code list
 * into the fragment arguments, and the delegated properties read them back when the view is built.
 * initView fills the list from those codes and wires the close button and two action buttons to
 * the caller-set callbacks. It then uses pool status, ticket count and user status to decide which
 * button stays visible and stretches that button across the row.
 */
package com.quamedex.modulehome.ui.treasure.dialog

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.entity.LotteryCodeInfo
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.getDimenPixelOffset
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.DialogLotteryCodeBinding
import com.quamedex.modulehome.ui.treasure.adapter.LotteryCodeListAdapter

class LotteryCodeDialog : QuameDexAppDialogFragment<DialogLotteryCodeBinding>() {


    companion object {

        /**
         * The keys written here must match the ones read by argInt, argString and the codes
         * property; renaming only one side means the value is not found.
         */
        fun newInstance(
            num: Int,
            lotteryCode: String,
            treasure: Int,
            lottery: Int,
            codes: java.util.ArrayList<String>
        ) =
            LotteryCodeDialog().apply {

                var args = Bundle()
                args.putInt("lottery", lottery) // 用户中奖状态:0:未参与 1:未中奖 2:已中奖
                args.putInt("treasure", treasure) // 奖池状态: 0:未开奖 1:已开奖
                args.putInt("num", num) // 抽奖券数量
                args.putString("lottery_code", lotteryCode) // 抽奖码
                args.putStringArrayList("codes", codes) // 抽奖码
                this.arguments = args
            }

    }

    /**
     * Pool status value; the top-level branch in initView chooses the button layout from it.
     */
    private val treasureType by argInt("treasure")
    private val lotteryStatus by argInt("lottery")
    private val ticketNum by argInt("num")
    /**
     * Read lazily on first access in initView. It is null when no "codes" argument was stored, and
     * in that case setList receives null.
     */
    private val codes by lazy {
        arguments?.getStringArrayList("codes")
    }


    private val lotteryCode by argString("lottery_code")

    private val lotteryCodeListAdapter by lazy {
        LotteryCodeListAdapter()
    }
    /**
     * Run by the review button before dismiss. It lives only on this instance, not in the
     * arguments Bundle, so the caller assigns it after newInstance.
     */
    var primaryAction: (() -> Unit)? = null
    /**
     * Run by the buy-again button before dismiss; like primaryAction, it is held only on this
     * instance.
     */
    var secondaryAction: (() -> Unit)? = null


    override fun initDialogStyle() {
        this.setOutCancelable(false)
        this.setGravity(Gravity.BOTTOM)
        this.setAnimStyle(R.style.QuameDex_Dialog_Bottom_Anim)
    }

    /**
     * Also applied to the Dialog object once it exists, so taps outside the sheet do not close it.
     */
    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
    }

    override fun initView() {
        binding.lotteryCodeRv.apply {
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = lotteryCodeListAdapter
            // Adds a dp4 gap under every code row, the last one included.
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.apply {
                        // getDimension returns a float pixel value, and toInt truncates any
                        // fraction.
                        bottom = context.resources.getDimension(R.dimen.dp4).toInt()
                    }
                }
            })
        }
        // Each string becomes one item that carries the shared lotteryCode.
        lotteryCodeListAdapter.setList(codes?.toLotteryCodeInfos())

        // Close only dismisses. Each action button runs its callback, when one is set, before
        // dismiss is called.
        binding.closeIcon.clickWithTrigger() {
            dismiss()
        }
        binding.reviewLotteryTv.clickWithTrigger() {
            primaryAction?.invoke()
            dismiss()
        }
        binding.buyAgainTv.clickWithTrigger() {
            secondaryAction?.invoke()
            dismiss()
        }

        // For example, treasure 0 with num 3 hides review and shows buy-again stretched with dp45
        // side margins. Treasure 0 with num 0 hides both action buttons.
        when (treasureType) { // 奖池状态: 0:未开奖 1:已开奖
            0 -> {
                binding.reviewLotteryTv.visibility = View.GONE
                if (ticketNum > 0) {
                    binding.buyAgainTv.apply {
                        visibility = View.VISIBLE
                        // The cast requires the button's parent to be a LinearLayout. Weight 1
                        // lets the button fill the row once the other button is gone.
                        layoutParams =
                            (layoutParams as LinearLayout.LayoutParams).apply {
                                weight = 1f
                                leftMargin = requireContext().getDimenPixelOffset(R.dimen.dp45)
                                rightMargin = requireContext().getDimenPixelOffset(R.dimen.dp45)

                            }
                    }
                } else {
                    binding.buyAgainTv.visibility = View.GONE
                }
            }

            // Both buttons are made visible first. User statuses 1 and 2 both hide buy-again and
            // stretch review with dp45 margins, so only other status values keep both buttons.
            1 -> {
                // 用户中奖状态:0:未参与 1:未中奖 2:已中奖
                binding.reviewLotteryTv.visibility = View.VISIBLE
                binding.buyAgainTv.visibility = View.VISIBLE
                when (lotteryStatus) {
                    1 -> {
                        binding.buyAgainTv.visibility = View.GONE
                        binding.reviewLotteryTv.apply {
                            layoutParams =
                                (layoutParams as LinearLayout.LayoutParams).apply {
                                    weight = 1f
                                    leftMargin = requireContext().getDimenPixelOffset(R.dimen.dp45)
                                    rightMargin =
                                        requireContext().getDimenPixelOffset(R.dimen.dp45)

                                }
                        }
                    }

                    2 -> {
                        binding.buyAgainTv.visibility = View.GONE
                        binding.reviewLotteryTv.apply {
                            layoutParams =
                                (layoutParams as LinearLayout.LayoutParams).apply {
                                    weight = 1f
                                    leftMargin = requireContext().getDimenPixelOffset(R.dimen.dp45)
                                    rightMargin =
                                        requireContext().getDimenPixelOffset(R.dimen.dp45)

                                }
                        }
                    }
                }
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = DialogLotteryCodeBinding.inflate(layoutInflater)


    /**
     * Each list entry becomes one LotteryCodeInfo, and every entry shares the single lottery_code
     * argument. For example, ["A1", "B2"] with lotteryCode "X" gives two items, codes "A1" and
     * "B2", both with lotteryCode "X". An empty list gives an empty result.
     */
    fun java.util.ArrayList<String>.toLotteryCodeInfos(): List<LotteryCodeInfo> {
        val list = mutableListOf<LotteryCodeInfo>()
        forEach {
            list.add(
                LotteryCodeInfo(
                    code = it,
                    lotteryCode = lotteryCode,
                )
            )
        }
        return list
    }
}
