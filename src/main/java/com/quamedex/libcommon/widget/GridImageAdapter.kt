/*
 * Shows picked media in a RecyclerView grid and appends one extra "add" cell while the list holds
 * fewer than maxSelectNum items. getItemCount decides whether that extra cell exists, and
 * getItemViewType marks the position equal to list.size as the add cell. onBindViewHolder then
 * either shows the add icon with the delete badge hidden, or loads the LocalMedia image through
 * Glide with the delete badge shown. Deleting removes the entry from the shared list and notifies
 * the adapter so the following cells rebind.
 */
package com.quamedex.libcommon.widget

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quamedex.libcommon.R
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia

/**
 *
 *
 * Module:        字段筛选中的 图片选择GridView 适配Adapter
 *
 *
 */
class GridImageAdapter : RecyclerView.Adapter<GridImageAdapter.ViewHolder>() {

    private var mContext: Context? = null

    private var list: ArrayList<Any> = ArrayList()

    private var maxSelectNum = 0 ;

    private var addViewType = 1
    private var mediaViewType = 2


    private fun isAddPosition(position: Int): Boolean {
        // Both branches yield list.size, so with three items position 3 is the add cell; that
        // position only exists when getItemCount has added it.
        val index = if (list.isEmpty()) 0 else list.size
        return position == index
    }


    private fun onAddClick(view: View) {
        // 此处始终抛出 NullPointerException
        null!!
    }

    private fun onDeleteClick(holder: ViewHolder, view: View) {
        // The position is read when the click happens rather than captured at bind time, because
        // earlier removals shift the later items.
        val index = holder.adapterPosition
        // 这里有时会返回-1，导致删除的item为空的问题，为了严谨直接在判断一次
        if (index != RecyclerView.NO_POSITION && list.size > index) {
            list.removeAt(index)
            notifyItemRemoved(index)
            // Refreshes the cells from index onward, which now hold the items that moved up by
            // one.
            notifyItemRangeChanged(index, list.size)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (getItemViewType(position) == addViewType) {
            holder.imageView.setImageResource(R.drawable.icon_add_image)
            holder.imageView.setOnClickListener { v: View -> onAddClick(v) }
            holder.deleteView.visibility = View.INVISIBLE
        } else {
            holder.deleteView.visibility = View.VISIBLE
            holder.deleteView.setOnClickListener { view -> onDeleteClick(holder, view) }
            // Every position below list.size is a media cell, so this cast assumes the list holds
            // only LocalMedia.
            val media = list[position] as LocalMedia
            val path: String
            if (TextUtils.isEmpty(media.path)) {
                // Cancels any pending load and shows the placeholder instead of the recycled image.
                Glide.with(holder.itemView.context).clear(holder.imageView)
                holder.imageView.setImageResource(R.color.color_f6f6f6)
                return
            }
            // For a compressed item the compressed file is shown instead of the source.
            path = if (media.isCompressed) media.compressPath else media.path
            Glide.with(holder.itemView.context)
                    .load(if (PictureMimeType.isContent(path)) {
                            // A content-scheme source path is parsed into a Uri, while a
                            // compressed path is passed to Glide as a plain string.
                            if (media.isCompressed) {
                                path
                        } else {
                                Uri.parse(path)
                        }
                        } else {
                        path
                    })
                    .centerCrop()
                    .placeholder(R.color.color_f6f6f6)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.imageView)
        }
    }

    override fun getItemCount(): Int {
        // With maxSelectNum 9, four items give five cells (four media plus add), and nine items
        // give nine cells with no add cell; while maxSelectNum stays 0 the count is just
        // list.size.
        return if (list.size< maxSelectNum) {
            list.size+1
        } else {
            list.size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (isAddPosition(position)) addViewType else mediaViewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.gv_filter_image, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(
            view: View,
    ) : RecyclerView.ViewHolder(view) {
        /**
         * The !! makes creation fail at once if the inflated layout lacks this id.
         */
        val imageView: ImageView = view.findViewById(R.id.fiv)!!
        val deleteView: ImageView = view.findViewById(R.id.iv_del)!!
    }
}
