/*
 * Backs a load-more list of Result items whose rows come from three registered providers, choosing
 * a row type per position from flags on each item. When the attach and detach callbacks are set,
 * they report the item's position and view as rows enter and leave the window.
 */
package com.quamedex.ads.adpter

import android.view.View
import app.util.DefaultProvider
import app.util.HeaderItemProvider
import app.util.SixPicItemProvider
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.Result
import com.quamedex.entity.is6Pic
import com.quamedex.entity.needHeader
import rent.provider.HeaderProvider
import rent.provider.SixPicProvider
import rent.provider.ThreePicProvider

class ActiveGameStaggerComposeAdapter() : BaseProviderMultiAdapter<Result>(),
    LoadMoreModule {

    /**
     * The casts are unchecked, so a provider that does not accept Result fails only at bind time.
     */
    init {
        // The providers bind any item and read it as a Result.
        @Suppress("UNCHECKED_CAST")
        addItemProvider(HeaderProvider() as BaseItemProvider<Result>)
        @Suppress("UNCHECKED_CAST")
        addItemProvider(ThreePicProvider() as BaseItemProvider<Result>)
        @Suppress("UNCHECKED_CAST")
        addItemProvider(SixPicProvider() as BaseItemProvider<Result>)
    }

    private var onItemDetached: ((Int, View) -> Unit)? = null

    private var onItemAttached: ((Result, Int, View) -> Unit)? = null

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.bindingAdapterPosition
        // bindingAdapterPosition is -1 when the holder no longer has an adapter position, and data
        // may have shrunk since binding, so the range check keeps data[position] from throwing.
        if (position >= 0 && position < data.size) {
            onItemAttached?.invoke(data[position], position, holder.itemView)
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        val position = holder.bindingAdapterPosition
        // The same bounds rule applies on detach, and the callback runs before the base class
        // handles the detach.
        if (position >= 0 && position < data.size) {
            onItemDetached?.invoke(position, holder.itemView)
        }
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * The order of checks decides ties: an item that both needs a header and is6Pic is typed as a
     * header row. Each call builds a new provider object just to read its itemType.
     */
    override fun getItemType(data: List<Result>, position: Int): Int {
        val item = data[position]
        return when {
            item.needHeader() -> HeaderItemProvider().itemType()
            item.is6Pic -> SixPicItemProvider().itemType()
            else -> DefaultProvider().itemType()
        }

    }
}
