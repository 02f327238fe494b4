/*
 * Supplies a list item provider that uses the header picture layout and takes its view type from
 * app.util.HeaderItemProvider; convert casts each item to Result, and bindHeader sets no views.
 */
package rent.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.ads.R
import com.quamedex.entity.Result

class HeaderProvider : BaseItemProvider<Any>() {
    override val itemViewType: Int
        get() = app.util.HeaderItemProvider().itemType()
    override val layoutId: Int
        get() = R.layout.provider_header_pic_view
    override fun convert(helper: BaseViewHolder, item: Any) {
        bindHeader(helper, item as Result)
    }

    fun bindHeader(helper: BaseViewHolder, item: Result) {
    }
}
