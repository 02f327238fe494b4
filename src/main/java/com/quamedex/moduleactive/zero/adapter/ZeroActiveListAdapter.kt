/*
 * Reuses the parent adapter's binding unchanged and, on each construction, stores 0 under the
 * "zero_active" key in appCache.
 */
package com.quamedex.moduleactive.zero.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.Result
import com.quamedex.libbase.cache.appCache
import com.quamedex.modulerent.adapter.RentGameAccountStaggerComposingAdapter

class ZeroActiveListAdapter: RentGameAccountStaggerComposingAdapter() {

    init {
            appCache.put("zero_active", 0)

    }

    /**
     * Adds nothing to the parent's binding.
     */
    override fun convert(holder: BaseViewHolder, item: Result) {
        super.convert(holder, item)
    }
}
