/*
 * Shows search history tags with a delete icon that is visible only in edit mode.
 */
package com.quamedex.modulerent.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.modulerent.R

class SearchHistoryTagsAdapter (layoutId:Int) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutId) {
    private var editMode:Boolean = false

    /**
     * Rebinds every row so that each delete icon follows the new mode.
     */
    fun setEditMode(editMode:Boolean){
        this.editMode = editMode
        notifyDataSetChanged()
    }
    init {
        // Clicks on the delete icon and on the tag text reach the adapter's child click listener.
        addChildClickViewIds(R.id.iv_delete,R.id.tvTags)
    }
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tvTags, item)
        helper.setGone(R.id.iv_delete, !editMode)
    }
}
