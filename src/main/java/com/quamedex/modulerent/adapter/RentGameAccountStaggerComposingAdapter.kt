/*
 * Base list adapter for rentable game accounts that picks one of four item providers for each
 * Result and reports when rows enter or leave the screen. getItemType maps the item's flags to a
 * type number that selects a registered provider. The attach and detach hooks pass the row's
 * position and view to optional callbacks set by the caller. LoadMoreModule is mixed in for paged
 * loading.
 */
package com.quamedex.modulerent.adapter

import android.view.View
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.Result
import com.quamedex.entity.is6Pic
import com.quamedex.entity.isRecommendOther
import com.quamedex.entity.isRecommendValor

open class RentGameAccountStaggerComposingAdapter :
    BaseProviderMultiAdapter<Result>(null), LoadMoreModule {

    /**
     * 可在外部设置
     */

    var detachCallback: ((Int, View) -> Unit)? = null
    /**
     * Unlike the detach callback, this one also receives the Result at that position.
     */
    var attachCallback: ((Result, Int, View) -> Unit)? = null
    init {
        addItemProvider(AccountRentNormalProvider())
        addItemProvider(AccountRentItemProvider())
        addItemProvider(RentRecommendValorProvider())
        addItemProvider(RentRecommendOtherProvider())
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // 列表项进入屏幕时回调
        holder.bindingAdapterPosition.takeIf { it in data.indices }?.run {
            attachCallback?.invoke(data[this], this, holder.itemView)
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        // 列表项离开屏幕时回调
        holder.bindingAdapterPosition.takeIf { it in data.indices }?.run {
            detachCallback?.invoke(this, holder.itemView)
        }
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Flags are checked in order, so an item that is both recommend-valor and 6-pic gets type 3.
     */
    override fun getItemType(data: List<Result>, position: Int): Int {
        val item = data[position]
        return when {
            item.isRecommendValor -> 3
            item.isRecommendOther -> 4
            item.is6Pic -> 2
            else -> 1
        }
    }
}
