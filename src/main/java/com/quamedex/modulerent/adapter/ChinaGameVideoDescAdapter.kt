package com.quamedex.modulerent.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.extension.ensureHttps
import com.quamedex.libcommon.extension.loadImage
import com.quamedex.modulerent.R
import com.quamedex.modulerent.vo.GameExtendIntroduce

/** The intro videos of a China game: cover and name; a tap opens the video. */
class ChinaGameVideoDescAdapter : BaseQuickAdapter<GameExtendIntroduce, BaseViewHolder>(R.layout.rent_rv_item_china_game_video) {
    override fun convert(holder: BaseViewHolder, item: GameExtendIntroduce) {
        holder.getView<ImageView>(R.id.ivVideoCover).loadImage(context, item.videoCoverUrl.ensureHttps(), 8)
        holder.getView<TextView>(R.id.tvVideoName).text = item.videoName
    }
}
