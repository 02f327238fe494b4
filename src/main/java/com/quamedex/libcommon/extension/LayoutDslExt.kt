package com.quamedex.libcommon.extension

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.abs

/*
 * Names for views laid out in code: a child is given the id of a name ("ivLane".id) and found
 * again by that name; constraints to the parent use parentId.id.
 */

/** The size that wraps the content, for layout params set in code. */
const val wrapContent: Int = ViewGroup.LayoutParams.WRAP_CONTENT

val scaleCenterCrop: ImageView.ScaleType = ImageView.ScaleType.CENTER_CROP

/** The name that stands for a constraint layout's parent. */
const val parentId: String = "parent"

/** The view id of this name: always the same for the same name; [parentId] gives the parent's. */
val String.id: Int
    get() = if (this == parentId) ConstraintLayout.LayoutParams.PARENT_ID else abs(hashCode())

/** The descendant whose id is that of [name] (see [id]), or null. */
fun <T : View?> View.findViewById(name: String): T? = findViewById<T>(name.id)

/** This many dp in px. */
fun Int.toPx(): Int = (this * Resources.getSystem().displayMetrics.density).toInt()
