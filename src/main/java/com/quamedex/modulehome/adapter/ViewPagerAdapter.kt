/*
 * Pager adapter that gives each page position its own view type, so each page's holder is built
 * once for its position and fills its inner grid from allList at that index. The page count is
 * allList.size once list is non-null, and zero otherwise. The inner grid and its adapter are
 * attached in the holder's init, so onBindViewHolder only logs.
 */
package com.quamedex.modulehome.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.entity.HotAnchor
import com.quamedex.modulehome.R

class ViewPagerAdapter : RecyclerView.Adapter<ViewPagerAdapter.ViewHolder>() {
    private lateinit var context: Context
    private var list: List<Any>? = null
    private lateinit var allList: List<MutableList<HotAnchor>>
    private var spanCount = 0
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_viewpager, null)
        // -1 for both dimensions is MATCH_PARENT, so the view fills the pager page; inflating with
        // a null parent leaves the view without layout params.
        view.layoutParams = ViewGroup.LayoutParams(-1, -1)
        // Passing viewType through works because getItemViewType returns the position itself, so
        // the holder's init receives the page index.
        return ViewHolder(view, viewType)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        Log.e("666666", position.toString())
    }

    override fun getItemCount(): Int {
        // allList is lateinit, so it must be assigned before list becomes non-null; otherwise this
        // line throws.
        return if (list == null) 0 else allList.size
    }

    /**
     * Returning the position makes every page a distinct view type, so RecyclerView never reuses
     * one page's holder for another position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(itemView: View, position: Int) : RecyclerView.ViewHolder(itemView) {
        private val recyclerView: RecyclerView
        private val contentAdapter: BtnContentAdapter

        init {
            Log.e("555555", "" + position + allList[position].size)
            recyclerView = itemView.findViewById(R.id.rc_view)!!
            // spanCount sets the number of grid columns in each page.
            recyclerView.layoutManager = GridLayoutManager(context, spanCount)
            contentAdapter = BtnContentAdapter(context, allList[position])
            recyclerView.adapter = contentAdapter
        }

    }

}
