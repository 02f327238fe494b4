/*
 * RecyclerView adapter that takes its row count from the nullable items list and inflates each row
 * from item_content, looking up the row's views once when the holder is created.
 */
package com.quamedex.modulehome.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.modulehome.R

class HomeContentAdapter : RecyclerView.Adapter<HomeContentAdapter.ViewHolder>() {
    private lateinit var context: Context
    private var items: List<Any>? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_content, null)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows, so the adapter stays empty until a list is assigned.
        return if (items == null) 0 else items!!.size
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! turns a view id missing from the inflated layout into an immediate exception when
         * the holder is created.
         */
        private val image: ImageView = itemView.findViewById(R.id.img_mian)!!
        private val title: TextView = itemView.findViewById(R.id.tv_title)!!
    }


}
