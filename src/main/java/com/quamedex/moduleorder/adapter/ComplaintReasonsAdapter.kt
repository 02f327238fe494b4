/*
 * Binds each complaint reason into the complaint_reason row layout by writing its contentName into
 * the text view; the row's checkbox is looked up, but its checked state is not set here.
 */
package com.quamedex.moduleorder.adapter

import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.vo.ComplainDetail

class ComplaintReasonsAdapter :
    BaseQuickAdapter<ComplainDetail, BaseViewHolder>(R.layout.complaint_reason) {
    override fun convert(holder: BaseViewHolder, item: ComplainDetail) {
        val checkbox = holder.getView<CheckBox>(R.id.checkbox)
        val tvContent = holder.getView<TextView>(R.id.tv_content)
        tvContent.text = item.contentName
    }
}
