/*
 * Custom View that reads its image and image_height attributes from the styled attribute set at
 * construction and recycles the array in a finally block; onDraw paints nothing.
 */
package com.quamedex.libcommon.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View

import com.quamedex.libcommon.R

class ImageTextView(context:Context,attrs:AttributeSet) :View(context,attrs){

	init {
		val array = context.theme.obtainStyledAttributes(
			attrs,
			R.styleable.ImageTextView,
			0,
			0
		)

		try {
			array.getBoolean(R.styleable.ImageTextView_image,false)
			array.getInteger(R.styleable.ImageTextView_image_height,0)
		} finally {
			array.recycle()
		}

	}

	override fun onDraw(canvas: Canvas) {
	}

}
