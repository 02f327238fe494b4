/*
 * Binds Zone items into single-select rows. Each row shows zonename as text, a check box that is
 * checked and visible only for the selected entry, and a local icon picked by that name.
 */
package com.quamedex.moduleuser.ui.adapter

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.vo.Zone

/**
 * 切换登录账号方式
 */
class SelectLoginTypeAdapter :
    BaseQuickAdapter<Zone, BaseViewHolder>(R.layout.user_single_item_select) {
    override fun convert(holder: BaseViewHolder, item: Zone) {
        holder.getView<TextView>(R.id.tvGameName).text = item.zonename
        holder.getView<CheckBox>(R.id.cbCheck).apply {
            isChecked = item.isSelected
            isVisible = item.isSelected
        }
        holder.getView<ImageView>(R.id.gameIcon).apply {
            // Uses the same exact-name matching as SelectGameZoneAdapter, with Twitter in place of
            // Moonton. A name outside these four makes no call on the image view.
            when (item.zonename) {
                "Facebook" -> setImageResource(R.drawable.user_ic_login_type_facebook)
                "Twitter" -> setImageResource(R.drawable.twitter_icon)
                "PlayGame" -> setImageResource(R.drawable.user_ic_login_type_playgame)
                "Garena" -> setImageResource(R.drawable.user_ic_login_type_garena)
            }
        }
    }
}
