package com.quamedex.libcommon.widget.qmuirefresh

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * Pull-to-refresh around one content view (the first child). Pulling the content down while it is
 * scrolled to its top drags it and a spinner along; letting go past [refreshOffset] starts a
 * refresh and calls the listener's onRefresh, and [finishRefresh] puts the content back.
 */
class QMUIPullRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun interface RefreshListener {
        fun onRefresh()
    }

    /** Also told where the content and the spinner are while they move. */
    interface OnPullRefreshListener : RefreshListener {
        /** offset: the content's current offset; it moves between startOffset and endOffset. */
        fun onMoveTarget(offset: Int, startOffset: Int, endOffset: Int)

        fun onMoveRefreshView()
    }

    private val density = resources.displayMetrics.density
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val refreshOffset = (64 * density).toInt()
    private val maxOffset = (128 * density).toInt()
    private val spinner = ProgressBar(context).apply {
        val size = (32 * density).toInt()
        layoutParams = LayoutParams(size, size, Gravity.TOP or Gravity.CENTER_HORIZONTAL)
        visibility = View.GONE
    }

    private var refreshListener: RefreshListener? = null
    private var canPullRefresh = true
    private var refreshing = false
    private var dragging = false
    private var initialY = 0f
    private var offset = 0
    private var animator: ValueAnimator? = null

    init {
        addView(spinner)
    }

    fun setRefreshListener(listener: RefreshListener?) {
        refreshListener = listener
    }

    fun setOnPullRefreshListener(listener: OnPullRefreshListener?) {
        refreshListener = listener
    }

    /** false: pulling does nothing (a refresh already running goes on). */
    fun setCanPullRefresh(canPull: Boolean) {
        canPullRefresh = canPull
    }

    /** Ends the refresh: the spinner goes and the content slides back. */
    fun finishRefresh() {
        refreshing = false
        spinner.visibility = View.GONE
        animateTo(0)
    }

    private val target: View?
        get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !== spinner }

    private fun canPull(): Boolean {
        return isEnabled && canPullRefresh && !refreshing && target?.canScrollVertically(-1) != true
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!canPull()) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                initialY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (ev.y - initialY > touchSlop) dragging = true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!canPull()) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> initialY = ev.y
            MotionEvent.ACTION_MOVE -> {
                val pulled = ev.y - initialY - touchSlop
                if (pulled > 0) {
                    dragging = true
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
                if (dragging) {
                    animator?.cancel()
                    // Half the finger's travel, so the content lags behind it.
                    moveTo((pulled * DRAG_RATE).toInt().coerceIn(0, maxOffset))
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging && ev.actionMasked == MotionEvent.ACTION_UP && offset >= refreshOffset) {
                    startRefresh()
                } else {
                    animateTo(0)
                }
                dragging = false
            }
        }
        return true
    }

    private fun startRefresh() {
        refreshing = true
        spinner.visibility = View.VISIBLE
        animateTo(refreshOffset)
        refreshListener?.onRefresh()
    }

    private fun animateTo(end: Int) {
        animator?.cancel()
        if (offset == end) return
        animator = ValueAnimator.ofInt(offset, end).apply {
            duration = ANIMATION_DURATION
            addUpdateListener { moveTo(it.animatedValue as Int) }
            start()
        }
    }

    private fun moveTo(newOffset: Int) {
        offset = newOffset
        target?.translationY = newOffset.toFloat()
        spinner.translationY = (newOffset - spinner.layoutParams.height).toFloat()
        spinner.visibility = if (refreshing || newOffset > 0) View.VISIBLE else View.GONE
        val listener = refreshListener
        if (listener is OnPullRefreshListener) {
            listener.onMoveTarget(newOffset, 0, refreshOffset)
            listener.onMoveRefreshView()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }

    private companion object {
        const val DRAG_RATE = 0.5f
        const val ANIMATION_DURATION = 200L
    }
}
