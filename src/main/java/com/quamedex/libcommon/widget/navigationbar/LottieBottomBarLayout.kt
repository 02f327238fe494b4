package com.quamedex.libcommon.widget.navigationbar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

/**
 * The home screen's bottom bar: a row of [LottieBarItem]s, added with addView, then wired with
 * [refreshLayout]. A tap selects a tab and shows its page in the ViewPager given to
 * [setViewPager]; a tap on the selected tab calls that tab's back-to-top listener.
 */
class LottieBottomBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    fun interface OnItemSelectedListener {
        fun onItemSelected(item: LottieBarItem, previousPosition: Int, currentPosition: Int)
    }

    private var viewPager: ViewPager? = null
    private var itemSelectedListener: OnItemSelectedListener? = null
    private var currentPosition = 0

    init {
        orientation = HORIZONTAL
    }

    fun getItem(index: Int): LottieBarItem = getChildAt(index) as LottieBarItem

    /** Wires the tabs added so far and selects the current one. */
    fun refreshLayout() {
        for (index in 0 until childCount) {
            getItem(index).setOnClickListener { onItemClick(index) }
        }
        currentPosition = currentPosition.coerceIn(0, (childCount - 1).coerceAtLeast(0))
        for (index in 0 until childCount) {
            getItem(index).setTabSelected(index == currentPosition)
        }
    }

    fun setViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (position != currentPosition && position < childCount) select(position)
            }
        })
    }

    fun setOnItemSelectedListener(listener: OnItemSelectedListener?) {
        itemSelectedListener = listener
    }

    private fun onItemClick(index: Int) {
        if (index == currentPosition) {
            getItem(index).onReselected()
        } else {
            select(index)
        }
    }

    private fun select(index: Int) {
        val previous = currentPosition
        currentPosition = index
        for (i in 0 until childCount) {
            getItem(i).setTabSelected(i == index)
        }
        viewPager?.let { if (it.currentItem != index) it.setCurrentItem(index, false) }
        itemSelectedListener?.onItemSelected(getItem(index), previous, index)
    }
}
