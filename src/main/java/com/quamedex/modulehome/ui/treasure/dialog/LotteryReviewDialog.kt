/*
 * Shows a lottery reveal: an intro animation plays, then a vertical looping list of codes scrolls
 * for four seconds and stops on the user's own code, and fireworks follow for one status pair.
 * newInstance packs both statuses, the code and the list into the arguments, which the delegated
 * properties read back. initView edits the list and calls setupLoopScroll to wire the adapter,
 * layout manager and stop target. The intro's end listener then starts the scroll, and the
 * scroll's end listener decides on fireworks.
 */
package com.quamedex.modulehome.ui.treasure.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.argInt
import com.quamedex.libbase.extension.argString
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.DialogLotteryReviewBinding
import com.quamedex.modulehome.ui.treasure.adapter.LoopScrollViewTextAdapter
import com.nxg.loopscrollanimation.RecyclerViewLoopScrollAnimation
import com.nxg.loopscrollanimation.TargetPositionProvider
import com.nxg.recyclerview.widget.LooperLinearLayoutManager

class LotteryReviewDialog : QuameDexAppDialogFragment<DialogLotteryReviewBinding>() {
    private val lotteryStatus: Int by argInt(LOTTERY_STATUS)
    private val treasureStatus: Int by argInt(TREASURE_STATUS)
    private val lotteryCode: String by argString(LOTTERY_CODE)
    /**
     * Copies the list from the arguments, so the insertions in initView change this copy and not
     * the list held in the Bundle; it is null when no "code_list" entry exists, and then initView
     * adds nothing.
     */
    private val codeList by lazy {
        arguments?.getStringArrayList("code_list")?.let { ArrayList(it) }
    }

    /**
     * Built once on first use and shared by setupLoopScroll, which configures and attaches it, and
     * initView, which starts it; the end listener checks isShowingToUser so fireworks are skipped
     * once the dialog is no longer shown.
     */
    private val recyclerViewLoopScrollAnimation: RecyclerViewLoopScrollAnimation by lazy {
        RecyclerViewLoopScrollAnimation().apply {
            setAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (isShowingToUser) {
                        // 滚动结束后，仅在指定状态下播放动画
                        if (treasureStatus == 1 && lotteryStatus == 2) {
                            binding.fireWorkView.playAnimation()
                        }
                    }
                }
            })
        }
    }

    override fun initDialogStyle() {
        setOutCancelable(false)
    }

    fun setupLoopScroll() {
        binding.numScrollRecycler.apply {
            recyclerViewLoopScrollAnimation.setConfig(RecyclerViewLoopScrollAnimation.createConfig().apply {
                setDuration(4_000L)
            })
            recyclerViewLoopScrollAnimation.attachToRecyclerView(binding.numScrollRecycler)
            adapter = LoopScrollViewTextAdapter(context, R.layout.item_text_view, codeList)
            val manager = LooperLinearLayoutManager(context, RecyclerView.VERTICAL, false)
            layoutManager = manager
            // The provider overwrites the last visible row with lotteryCode and returns that row,
            // so the scroll ends on the user's code. For example, with rows 4 to 6 visible, row 6
            // is set to lotteryCode, redrawn, and 6 is returned. If dataList is null the row keeps
            // its text but the position is still returned.
            recyclerViewLoopScrollAnimation.setTargetPositionProvider(object : TargetPositionProvider {
                override fun getTargetPosition(): Int {
                    // 将最后一个可见项替换为本次的抽奖码
                    val lastPosition = manager.findLastVisibleItemPosition()
                    // The cast relies on the adapter assigned earlier in this method.
                    val textAdapter = adapter as LoopScrollViewTextAdapter
                    textAdapter.dataList?.set(lastPosition, lotteryCode)
                    textAdapter.notifyItemChanged(lastPosition)
                    return lastPosition
                }
            })
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogLotteryReviewBinding {
        return DialogLotteryReviewBinding.inflate(inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val TREASURE_STATUS = "treasure_status"
        private const val LOTTERY_STATUS = "lottery_status"
        private const val LOTTERY_CODE = "lottery_code"
        fun newInstance(
            treasureStatus: Int,
            lotteryStatus: Int,
            lotteryCode: String,
            mutableList: ArrayList<String>
        ): LotteryReviewDialog {
            return LotteryReviewDialog().apply {
                arguments = Bundle().apply {
                    putInt(TREASURE_STATUS, treasureStatus)
                    putInt(LOTTERY_STATUS, lotteryStatus)
                    putString(LOTTERY_CODE, lotteryCode)
                    // This key is a literal here and must match the one codeList reads.
                    putStringArrayList("code_list", mutableList)
                }
            }
        }
    }

    /**
     * Puts a title string first and the user's code last before setupLoopScroll builds the
     * adapter, so it must come before that call; ["A","B"] with code "C" becomes [title, "A", "B",
     * "C"].
     */
    override fun initView() {
        codeList?.apply {
            add(0, getStringRes(requireContext(), R.string.str_garronia_treasure))
            add(lotteryCode)
        }
        setupLoopScroll()
        binding.closeIcon.clickWithTrigger {
            dismiss()
        }
        binding.lotteryAnimation.apply {
            playAnimation()
            // The scroll starts only after the intro finishes and the dialog is still shown.
            addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (isShowingToUser) {
                        recyclerViewLoopScrollAnimation.start()
                    }
                }
            })
        }
    }
}
