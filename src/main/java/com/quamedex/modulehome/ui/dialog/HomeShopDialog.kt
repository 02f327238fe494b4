/*
 * Shows a shop dialog with the shop's name and round icon, built from three string arguments, and
 * opens the shop game page for kolInfoId. Outside taps do not close it. initData wires the close
 * and go-to-shop buttons, fills the name and loads the icon. Both buttons end by dismissing the
 * dialog.
 */
package com.quamedex.modulehome.ui.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.argString
import com.quamedex.libcommon.extension.ensureHttps
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.DialogShopInfoBinding
import router.RouterProvider

/**
 * 适用于玩家的店铺窗口（描述和跳转店铺的图标）
 */
internal class HomeShopDialog : QuameDexAppDialogFragment<DialogShopInfoBinding>() {

    /**
     * Read from the fragment arguments under the keys named here; kolInfoId is passed on unchanged
     * as the route's kolInfoId extra.
     */
    private val kolInfoId: String by argString("kolInfoId")
    private val shopName: String by argString("shopName")
    private val shopUrl: String by argString("shopUrl")


    override fun initView() {
        setOutCancelable(false)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogShopInfoBinding {
        return DialogShopInfoBinding.inflate(inflater)
    }

    override fun initData() {

        setMargin(resources.getDimension(R.dimen.dialog_horizontal_margin).toInt())

        binding.closeIcon.setOnClickListener(this::onCloseClicked)
        binding.gotoShopBtn.setOnClickListener(this::onMineShopClicked)

        binding.shopNameTv.text = shopName

        // With an empty URL no request is made and the icon keeps what the layout gives it.
        // Otherwise the URL is forced to https and circle-cropped, and shop_icon shows while
        // loading and on error.
        if (shopUrl.isNotEmpty()) {
            Glide.with(this)
                .load(shopUrl.ensureHttps())
                .apply(RequestOptions.bitmapTransform(CircleCrop()))
                .placeholder(R.drawable.shop_icon)
                .error(R.drawable.shop_icon)
                .into(binding.shopIcon)
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onMineShopClicked(view: View) {
        //跳转到店铺游戏页
        RouterProvider.getInstance().build("/user/mine_shop_game_path").withString("kolInfoId", kolInfoId).navigation()
        dismiss()
    }

}
