package com.quamedex.libcommon.widget

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

/**
 * Lanes of views floating from right to left, like bullet comments: one view per item, made by
 * the create callback and filled by the bind callback. As many lanes as fit the height run side by
 * side; in a lane a new view follows the last one [horizontalGap] behind it.
 */
class LaneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Fixed: every view moves at the same speed, crossing the lane's width in [duration]. */
    enum class SpeedMode { Fixed }

    /** Continuous: after the last item the items start over. */
    enum class LoopMode { Continuous }

    /** Gap between lanes, in dp. */
    var verticalGap = 0

    /** Gap between two views of a lane, in dp. */
    var horizontalGap = 0
    var speedMode = SpeedMode.Fixed
    var loopMode = LoopMode.Continuous

    /** Time in ms a view takes to move the lane's width. */
    var duration = 4000

    private var createView: (() -> View)? = null
    private var bindView: ((Any, View) -> Unit)? = null
    private var onEmpty: (() -> Unit)? = null
    private var onItemClick: ((View, Any) -> Unit)? = null
    private val items = ArrayList<Any>()
    private var nextIndex = 0
    private var laneFreeAt = LongArray(0)
    private val density = resources.displayMetrics.density
    private val launcher = Runnable { launch() }

    fun setCreateView(create: () -> View) {
        createView = create
    }

    fun setBindView(bind: (data: Any, contentView: View) -> Unit) {
        bindView = bind
    }

    /** Called when every item has been sent on its way. */
    fun setOnEmpty(callback: () -> Unit) {
        onEmpty = callback
    }

    fun setOnItemClick(listener: (view: View, data: Any) -> Unit) {
        onItemClick = listener
    }

    /** Replaces the items and starts sending them. */
    fun setItems(newItems: List<Any>) {
        removeCallbacks(launcher)
        items.clear()
        items.addAll(newItems)
        nextIndex = 0
        laneFreeAt = LongArray(0)
        if (items.isEmpty()) {
            onEmpty?.invoke()
        } else {
            post(launcher)
        }
    }

    private fun launch() {
        if (items.isEmpty() || createView == null) return
        if (width == 0) {
            // Not laid out yet: the lanes need the width and height; looks again a frame later
            // (posting at once would spin the main thread until layout).
            postDelayed(launcher, 16)
            return
        }
        val now = SystemClock.uptimeMillis()
        // The first view also sets how many lanes fit.
        if (laneFreeAt.isEmpty()) send(0, now)
        for (lane in laneFreeAt.indices) {
            if (laneFreeAt[lane] <= now) send(lane, now)
        }
        postDelayed(launcher, (laneFreeAt.min() - now).coerceAtLeast(16))
    }

    /**
     * Sends the next item's view along the lane; the lane takes another once this one has moved
     * its own width and the gap.
     */
    private fun send(lane: Int, now: Long) {
        // Px per ms; the same for every view.
        val speed = width.toFloat() / duration.coerceAtLeast(1)
        val view = makeView(lane)
        val viewWidth = view.measuredWidth
        view.animate()
            .translationX(-viewWidth.toFloat())
            .setDuration(((width + viewWidth) / speed).toLong())
            .setInterpolator(LinearInterpolator())
            .withEndAction { removeView(view) }
            .start()
        laneFreeAt[lane] = now + ((viewWidth + horizontalGap * density) / speed).toLong()
    }

    /** Makes, binds and places the next item's view at the lane's right end. */
    private fun makeView(lane: Int): View {
        val data = items[nextIndex]
        nextIndex++
        if (nextIndex == items.size) {
            nextIndex = 0
            onEmpty?.invoke()
        }
        val view = createView!!.invoke()
        bindView?.invoke(data, view)
        view.setOnClickListener { onItemClick?.invoke(it, data) }
        val params = LayoutParams(
            view.layoutParams?.width ?: LayoutParams.WRAP_CONTENT,
            view.layoutParams?.height ?: LayoutParams.WRAP_CONTENT
        )
        view.measure(
            if (params.width > 0) MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
            else MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            if (params.height > 0) MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
            else MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val laneHeight = view.measuredHeight + (verticalGap * density).toInt()
        if (laneFreeAt.isEmpty()) {
            // The first view sets how many lanes fit.
            val lanes = ((height + verticalGap * density) / laneHeight.coerceAtLeast(1)).toInt()
            laneFreeAt = LongArray(lanes.coerceAtLeast(1))
        }
        params.topMargin = lane * laneHeight
        view.translationX = width.toFloat()
        addView(view, params)
        return view
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Sending goes on where it stopped when the view was taken off the window.
        removeCallbacks(launcher)
        if (items.isNotEmpty()) post(launcher)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(launcher)
        for (i in 0 until childCount) {
            getChildAt(i).animate().cancel()
        }
        // A cancelled move skips its end action, so its view is removed once this one is off the
        // window.
        post { removeAllViews() }
        super.onDetachedFromWindow()
    }
}
