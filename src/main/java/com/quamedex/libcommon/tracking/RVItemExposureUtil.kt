/*
 * Reports items of a BaseQuickAdapter-backed RecyclerView in batches once they have been visible
 * enough for long enough. Callers pass attach and detach events, which add items to collectItems
 * and stamp end times on pending ones. Scrolling moves collected items that pass the visibility
 * test into pendingExposureItems, and scroll idle reports pending items whose visible time reached
 * exposureTime. Adapter onChanged and resume instead report every currently visible child at once,
 * with no time check.
 */
package com.quamedex.libcommon.tracking

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter

class RVItemExposureUtil<T>(private val exposeRV: RecyclerView) {
    /**
     * Invoked only with non-empty lists.
     */
    var exposeCallback: ((List<ExposureItem<T>>) -> Unit)? = null
    /**
     * When set, an item that becomes visible but fails the filter drops out of tracking until it
     * is attached again.
     */
    var exposureFilter: ((ExposureItem<T>) -> Boolean)? = null

    private var exposureTime = 3000L
    private var exposureOutPercent = 0.7f
    private val collectItems = ArrayList<ExposureItem<T>>()
    private val pendingExposureItems = ArrayList<ExposureItem<T>>()

    private fun exposureVisible() {
        val visibleList = getVisibleExposureList()
        if (visibleList.isNotEmpty())
            exposeCallback?.invoke(visibleList)
    }

    private fun getExposureItems(): List<ExposureItem<T>> {
        val list = ArrayList<ExposureItem<T>>()
        val iterator = pendingExposureItems.iterator()
        while (iterator.hasNext()) {
            val it = iterator.next()
            // A detached item is removed either way but reported only if it lasted at least
            // exposureTime: start 1000 and end 3500 lasts 2500 ms and is dropped under the 3000
            // default.
            if (it.endTime != 0L) {
                if (it.endTime - it.startTime >= exposureTime)
                    list.add(it)
                iterator.remove()
                continue
            }
            val currentTime = System.currentTimeMillis()
            // Still on screen: start 1000 and now 4200 gives 3200 ≥ 3000, so endTime becomes 4200
            // and the item is reported.
            if (currentTime - it.startTime >= exposureTime) {
                it.endTime = currentTime
                list.add(it)
                iterator.remove()
            }
        }
        return list.toList()
    }

    private val exposureScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val iterator = collectItems.iterator()
            while (iterator.hasNext()) {
                val it = iterator.next()
                if (innerCheckExposureData(it)) {
                    // Keeps a start time already set on attach, so visibility before the first
                    // scroll counts.
                    if (it.startTime == 0L)
                        it.startTime = System.currentTimeMillis()
                    if (exposureFilter == null)
                        pendingExposureItems.add(it)
                    else if (exposureFilter?.invoke(it) == true)
                        pendingExposureItems.add(it)
                    // Removed whether or not the filter accepted it, so each attached item is
                    // moved at most once.
                    iterator.remove()
                }
            }
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val exposureList = getExposureItems()
                if (exposureList.isNotEmpty())
                    exposeCallback?.invoke(exposureList)
            }
        }
    }

    private fun getVisibleExposureList(): List<ExposureItem<T>> {
        val list = ArrayList<ExposureItem<T>>()
        repeat(exposeRV.childCount) {
            val itemView = exposeRV.getChildAt(it) ?: return@repeat
            val holder = exposeRV.getChildViewHolder(itemView) ?: return@repeat
            val adapter = exposeRV.adapter as? BaseQuickAdapter<T, *> ?: return@repeat
            val index = holder.bindingAdapterPosition
            val item = adapter.getItemOrNull(index) ?: return@repeat
            val exposure = ExposureItem(item, holder.itemView, index)
            // Reported at once without a time threshold, and taken out of collectItems as matched
            // by ExposureItem equality, so scrolling will not move it to pending.
            if (innerCheckExposureData(exposure)) {
                list.add(exposure)
                if (collectItems.contains(exposure))
                    collectItems.remove(exposure)
            }
        }
        return list.toList()
    }

    /**
     * At least exposureOutPercent of the measured height must be on screen, for example 210 of 300
     * px at 0.7.
     */
    private fun innerCheckExposureData(item: ExposureItem<T>): Boolean {
        val rect = Rect()
        return item.itemView.getGlobalVisibleRect(rect) &&
                rect.height() >= item.itemView.measuredHeight * exposureOutPercent

    }


    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            exposureVisible()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
        }
    }


    /**
     * Clears both lists and detaches the observer and the listener; exceptions while unregistering
     * are swallowed.
     */
    fun destroy() {
        collectItems.clear()
        pendingExposureItems.clear()
        try {
            exposeRV.adapter?.apply {
                unregisterAdapterDataObserver(adapterDataObserver)
            }
        } catch (e: Exception) {

        }
        exposeRV.removeOnScrollListener(exposureScrollListener)
    }

    /**
     * Every attached item is collected, but its start time is set only if it is already visible
     * enough.
     */
    fun onViewAttachedToWindow(data: T, position: Int, itemView: View) {
        val item = ExposureItem(data, itemView, position)
        collectItems.add(item)
        if (innerCheckExposureData(item)) {
            item.startTime = System.currentTimeMillis()
        }
    }

    /**
     * Matches by both position and view; collected entries are dropped, while pending ones get an
     * end time that the next idle check uses to decide on reporting.
     */
    fun onViewDetachedFromWindow(index: Int, itemView: View) {
        val iterator = collectItems.iterator()
        while (iterator.hasNext()) {
            val it = iterator.next()
            if (it.position == index && it.itemView == itemView) {
                iterator.remove()
            }
        }
        pendingExposureItems.forEach {
            if (it.position == index && it.itemView == itemView) {
                it.endTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * Must run after the adapter is set, since the data observer is registered only on the adapter
     * present at this call.
     */
    fun start() {
        collectItems.clear()
        pendingExposureItems.clear()
        exposeRV.addOnScrollListener(exposureScrollListener)
        try {
            exposeRV.adapter?.apply {
                registerAdapterDataObserver(adapterDataObserver)
            }
        } catch (e: Exception) {

        }
    }

    fun stop() {
    }

    fun resume() {
        exposureVisible()
    }

    /**
     * Replaces the 3000 ms and 0.7 defaults.
     */
    constructor(
        exposeRV: RecyclerView,
        exposureTime: Long,
        exposureOutPercent: Float
    ) : this(exposeRV) {
        this.exposureTime = exposureTime
        this.exposureOutPercent = exposureOutPercent
    }

}
