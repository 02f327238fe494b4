/*
 * Pages a banner in which each page holds a list of HotAnchor entries, shown as a two-row,
 * horizontally scrolling grid. The banner creates a holder per page from home_item_jin_gang_banner
 * and stores the parent's context for later binds. Each bind gives the page's inner RecyclerView a
 * fresh grid layout manager and a new BtnContentAdapter over a mutable copy of that page's list.
 */
package com.quamedex.modulehome.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.entity.HotAnchor
import com.quamedex.modulehome.R
import com.youth.banner.adapter.BannerAdapter

class JinGangBannerAdapter protected constructor() :
        BannerAdapter<List<HotAnchor>, JinGangBannerAdapter.JinGangViewHolder>(null) {
    private lateinit var context: Context
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): JinGangViewHolder {
        // Stored here because onBindView needs it, and a holder is always created before it is
        // bound.
        context = parent.context
        val inflater = LayoutInflater.from(parent.context)
        return JinGangViewHolder(
                inflater.inflate(
                        R.layout.home_item_jin_gang_banner,
                        parent,
                        false
                )
        )
    }

    override fun onBindView(holder: JinGangViewHolder, data: List<HotAnchor>, position: Int, size: Int) {
        // With HORIZONTAL orientation, the span count of 2 sets the number of rows rather than
        // columns.
        val layoutManager: LinearLayoutManager = GridLayoutManager(context, 2)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        holder.recyclerView.layoutManager = layoutManager
        // A new adapter is built on every bind, so a recycled page never keeps the previous page's
        // entries.
        holder.recyclerView.adapter = BtnContentAdapter(
                context, data.toMutableList()
        )
    }

    inner class JinGangViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val recyclerView: RecyclerView

        init {
            recyclerView = itemView.findViewById(R.id.recyclerView)!!
        }
    }
}
