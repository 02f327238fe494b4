/*
 * Search result list that reuses the account list binding and then rewrites the title line with an
 * optional keyword highlight and a leading icon. Rows flagged as a no-result recommendation get
 * type 5 and their own provider.
 */
package com.quamedex.modulerent.adapter

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.text.CenteredImageSpan
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.Result
import com.quamedex.libcommon.extension.orDefault
import com.quamedex.libcommon.extension.toSpanned
import com.quamedex.modulerent.R

class RentSearchListAdapter : RentGameAccountStaggerComposingAdapter() {
    /**
     * Set by the caller before binding; while it is empty no highlighting happens.
     */
    var keyword: String = ""

    override fun convert(holder: BaseViewHolder, item: Result) {
        super.convert(holder, item)
        val tvRentIntroduce = holder.getViewOrNull<TextView>(R.id.tv_rent_introduce)
        if (tvRentIntroduce != null) {
            // A null or empty title leaves the parent's binding of this view as it is.
            if (TextUtils.isEmpty(item.accountTitle)) {
                return
            }
            var content = item.accountTitle.orDefault()
            if (keyword.isNotEmpty() && !TextUtils.isEmpty(item.accountTitle)) {
                // Titles without "font" have every "<" turned into a space, and the item itself is
                // changed, so the new title persists on later binds.
                if (item.accountTitle?.contains("font") == false) {
                    item.accountTitle = item.accountTitle?.replace("<", " ")
                }
                // Example: keyword "abc" turns "xabcy" into "x<font color='#F6194F'>abc</font>y";
                // every occurrence is wrapped and matching is case-sensitive.
                content = item.accountTitle?.replace(
                    keyword,
                    "<font color='#F6194F'>$keyword</font>"
                ).orDefault()
            }
            // The leading "0" is a placeholder that the image span over range 0 to 1 draws over.
            val text = SpannableStringBuilder("0" + context.resources.getString(R.string.blank_two))
                .append(content.toSpanned())
            val spannable = SpannableStringBuilder(text)
            // Category 2 always gets icon_end_pc; other categories get icon_can_verify only when
            // checkFlag and tradeType are both 1.
            if(item.categoryType != 2){
                if (item.checkFlag == 1 && item.tradeType == 1){
                    val drawable = ContextCompat.getDrawable(context, R.drawable.icon_can_verify)
                    drawable?.run {
                        setBounds(0,0,minimumWidth,minimumHeight)
                        spannable.setSpan(CenteredImageSpan(this),0,1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    tvRentIntroduce.text = spannable
                }else{
                    // Without an icon, the placeholder and the blank_two text are dropped and only
                    // the title is shown.
                    tvRentIntroduce.text = SpannableString(content.toSpanned())
                }
            }else{
                val drawable = ContextCompat.getDrawable(context, R.drawable.icon_end_pc)
                drawable?.run {
                    setBounds(0,0,minimumWidth,minimumHeight)
                    spannable.setSpan(CenteredImageSpan(this),0,1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                tvRentIntroduce.text = spannable
            }
        }
    }

    override fun getItemType(data: List<Result>, position: Int): Int {
        if(data[position].isSearchNoneRecommend){
            // 查无结果
            addItemProvider(SearchNoneRecommendProvider())
            // Registers SearchNoneRecommendProvider and returns 5 for this row; other items use
            // the parent's mapping.
            return 5
        }
        return super.getItemType(data, position)
    }
}
