/*
 * Binds GameZone items into single-select rows. Each row shows the zone name, a check box that is
 * checked and visible only for the selected zone, and a local icon chosen by the zone name. No
 * image is fetched from the network.
 */
package com.quamedex.moduleuser.ui.adapter

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.entity.GameZone
import com.quamedex.moduleuser.R

class SelectGameZoneAdapter :
    BaseQuickAdapter<GameZone, BaseViewHolder>(R.layout.user_single_item_select) {
    override fun convert(holder: BaseViewHolder, item: GameZone) {
        holder.getView<TextView>(R.id.tvGameName).text = item.zoneName
        holder.getView<CheckBox>(R.id.cbCheck).apply {
            isChecked = item.isSelected
            isVisible = item.isSelected
        }

        holder.getView<ImageView>(R.id.gameIcon).apply {
            // Matches the zone name exactly and case-sensitively against four names. Any other
            // name makes no call on the image view, so this bind sets no icon for it.
            when (item.zoneName) {
                "Moonton" -> setImageResource(R.drawable.moonton_icon)
                "Facebook" -> setImageResource(R.drawable.user_ic_login_type_facebook)
                "PlayGame" -> setImageResource(R.drawable.user_ic_login_type_playgame)
                "Garena" -> setImageResource(R.drawable.user_ic_login_type_garena)
            }
        }

    }
}
