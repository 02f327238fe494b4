/*
 * RecyclerView adapter that binds a list of strings, one per row, into the text_number view of
 * rows inflated from the given layout resource.
 */
package com.quamedex.modulehome.ui.treasure.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.modulehome.R

/**
 * 无限轮播-文本类型adapter
 */

class LoopScrollViewTextAdapter(
    private val context: Context,
    private var layoutRes:Int,
    dataList: ArrayList<String>?
) :
    RecyclerView.Adapter<LoopScrollViewTextAdapter.ScrollViewTextViewHolder>() {

    var dataList: ArrayList<String>? = dataList
        private set

    class ScrollViewTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Throws when the holder is created if layoutRes has no view with id text_number.
         */
        val textView: TextView = itemView.findViewById<TextView>(R.id.text_number)!!

    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return dataList?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScrollViewTextViewHolder {
        val itemView: View = LayoutInflater.from(context).inflate(layoutRes, parent, false)
        return ScrollViewTextViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ScrollViewTextViewHolder, position: Int) {
        // With a null list nothing is bound, and getItemCount already reports zero in that case.
        dataList?.let {
            holder.textView.text = dataList?.get(position)
        }
    }

}
