/*
 * Holds a banner item's icon image and Lottie animation view, each looked up once per inflated
 * item view so later binding can reuse them.
 */
package com.quamedex.modulehome.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.quamedex.modulehome.R

class BannerVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)!!
    val lottieView: LottieAnimationView = itemView.findViewById(R.id.lottieView)!!
}
