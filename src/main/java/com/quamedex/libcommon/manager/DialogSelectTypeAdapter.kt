/*
 * A BaseQuickAdapter over ManagerBase items built with layout resource id 0. convert is the hook
 * the adapter calls to bind each row.
 */
package com.quamedex.libcommon.manager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class DialogSelectTypeAdapter protected constructor() :
    BaseQuickAdapter<ManagerBase, BaseViewHolder>(0) {

    override fun convert(holder: BaseViewHolder, item: ManagerBase) {
        throw NullPointerException()
    }
}
