/*
 * Shows a promotional popup built from a ZeroEnterBean that newInstance passes through fragment
 * arguments. Touching outside or cancelling cannot dismiss it, so it closes only through its close
 * button or its image. During data setup it reports an exposure event and loads the entrance
 * image. A click on the image reports a click event, routes by activity content type through
 * ActiveServiceHolder's service, and then dismisses the dialog.
 */
package com.quamedex.moduleactive.zero.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.quamedex.entity.ZeroEnterBean
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.moduleactive.R
import com.quamedex.moduleactive.databinding.DialogActiveBinding
import activeservice.ActiveServiceHolder

/*************************************************
 * 描述: 描述 0元购的活动弹窗
 *
 **************************************************/
class ActiveDialog :
    QuameDexAppDialogFragment<DialogActiveBinding>() {

    /**
     * Read lazily from the "config" argument; it is null when newInstance got null or the
     * arguments are missing.
     */
    private val config : ZeroEnterBean? by lazy {
        (arguments?.getParcelable<ZeroEnterBean>("config"))
    }

    private var onConfirm: ((ZeroEnterBean) -> Unit)? = null

    companion object Factory {

        fun newInstance(config: ZeroEnterBean?): ActiveDialog {
            return ActiveDialog().apply {
                this.arguments = Bundle().apply {
                    this.putParcelable("config", config)
                }
            }
        }
    }



    override fun initView() {
        // Turns off both outside-touch and back-key dismissal, so only the click handlers set in
        // initData close the dialog.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        setOutCancelable(false)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogActiveBinding {
        // Inflates without a parent, so the layout params of the root view are not applied.
        return DialogActiveBinding.inflate(inflater)
    }

    override fun initData() {
        // The same fromPage pair goes both into the map and into the bundle that is passed to
        // eventReport.
        mutableMapOf("fromPage" to "新用户首充活动首页弹窗").let { map ->
            Bundle().apply {
                putString("fromPage", "新用户首充活动首页弹窗")
            }.let {
                EventTracking.eventReport("ugm_new_popup_exposure", map, it)
            }
        }
        config.let {
            if (null != it) {
                // Loads only for a non-empty URL. It skips the disk cache and shows the
                // placeholder drawable if loading fails.
                if (it.entranceImgUrl?.isNotEmpty() == true) {
                    Glide.with(requireContext())
                        .load(it.entranceImgUrl)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .error(R.drawable.icon_default_active_placeholder)
                        .into(binding.ivActivitiesImg)
                }
                onConfirm?.invoke((it))
            }
        }

        binding.ivClose.clickWithTrigger {
            this.dismiss()
        }
        binding.ivActivitiesImg.clickWithTrigger {
            mutableMapOf("clickPosition" to "新用户首充活动首页弹窗").also { maR->
                Bundle().apply {
                    putString("clickPosition", "新用户首充活动首页弹窗")
                }.let { bundle->
                    this@ActiveDialog.config?.let {
                        // Type 2 opens the zero activity page and type 3 calls closeActive. For
                        // any other type, or a null config, toPage stays unset, but the click
                        // event is still reported and the dialog is still dismissed.
                        when(it.activityContentType ) {
                            2 -> {
                                //0元购
                                maR["toPage"] = "新人活动首充0元购"
                                bundle.putString("toPage", "新人活动首充0元购")
                                // If getService returns null, nothing opens, but reporting and
                                // dismissal still go ahead.
                                ActiveServiceHolder.getService()?.openZeroActivePage()
                            }
                            3-> {
                                //折扣购
                                maR["toPage"] = "新人活动首充折扣"
                                bundle.putString("toPage", "新人活动首充折扣")
                                ActiveServiceHolder.getService()?.closeActive()
                            }
                        }
                    }
                    EventTracking.eventReport("ugm_new_popup_click", maR, bundle)
                }
            }
            this.dismiss()
        }

    }
}
