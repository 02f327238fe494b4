/*
 * Account list adapter for trade listings that rebuilds each row's title line after the shared
 * binding. The title can have the keyword wrapped in a font tag, is parsed with Html.fromHtml and
 * gets a leading icon chosen by category, check flag and trade type. Rows flagged as a no-result
 * recommendation get type 5 and their own provider.
 */
package com.quamedex.modulerent.adapter

import android.text.Html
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
import com.quamedex.modulerent.R

/**
 * The title is built the same way as in the search list; with or without an icon Html.fromHtml
 * parses the content.
 */
class TradeAccounstListAdapter : RentGameAccountStaggerComposingAdapter() {
    /**
     * Only read in convert; the highlight branch runs only while this is non-empty.
     */
    private var keyword: String = ""

    override fun convert(holder: BaseViewHolder, item: Result) {
        super.convert(holder, item)
        val tvRentIntroduce = holder.getViewOrNull<TextView>(R.id.tv_rent_introduce)
        if (tvRentIntroduce != null) {
            // Rows whose layout lacks tv_rent_introduce, or whose title is empty, keep what the
            // parent bound.
            if (TextUtils.isEmpty(item.accountTitle)) {
                return
            }
            var content = item.accountTitle.orDefault()
            if (keyword.isNotEmpty() && !TextUtils.isEmpty(item.accountTitle)) {
                // Turning "<" into a space stops stray angle brackets in plain titles from being
                // read as tags by fromHtml; titles already containing "font" are left as they are.
                // The item itself is changed.
                if (item.accountTitle?.contains("font") == false) {
                    item.accountTitle = item.accountTitle?.replace("<", " ")
                }
                content = item.accountTitle?.replace(
                    keyword,
                    "<font color='#F6194F'>$keyword</font>"
                ).orDefault()
            }
            val text = "0" + context.resources.getString(R.string.blank_two)
            // Example: with keyword "abc", the title "1<2 abc" becomes "1 2 <font
            // color='#F6194F'>abc</font>" and shows as "1 2 abc" with abc coloured.
            val spannable = SpannableStringBuilder(text).append(Html.fromHtml(content))
            if(item.categoryType != 2){
                // The verify icon needs both checkFlag and tradeType equal to 1; category 2 skips
                // this test and always gets icon_end_pc.
                if (item.checkFlag == 1 && item.tradeType == 1){
                    val drawable = ContextCompat.getDrawable(context, R.drawable.icon_can_verify)
                    drawable?.run {
                        setBounds(0,0,minimumWidth,minimumHeight)
                        spannable.setSpan(CenteredImageSpan(this),0,1,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    tvRentIntroduce.text = spannable
                }else{
                    // Without an icon, the placeholder and the spacer are dropped and only the
                    // parsed title is shown.
                    tvRentIntroduce.text = SpannableString(Html.fromHtml(content))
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

    /**
     * No-result rows register SearchNoneRecommendProvider and return 5; all other items use the
     * parent's flag mapping.
     */
    override fun getItemType(data: List<Result>, position: Int): Int {
        if(data[position].isSearchNoneRecommend){
            // 查无结果
            addItemProvider(SearchNoneRecommendProvider())
            return 5
        }
        return super.getItemType(data, position)
    }
}
