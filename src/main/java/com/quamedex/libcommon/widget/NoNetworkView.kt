package com.quamedex.libcommon.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.quamedex.libcommon.databinding.ItemNoNetworkViewBinding

/**
 * "No network" page with a refresh button; a tap on the button calls the refresh callback.
 */
class NoNetworkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ItemNoNetworkViewBinding.inflate(LayoutInflater.from(context), this)
    private var refreshCallback: (() -> Unit)? = null

    init {
        binding.refreshContainer.setOnClickListener { refreshCallback?.invoke() }
    }

    fun setMRefreshCallback(callback: () -> Unit) {
        refreshCallback = callback
    }
}
