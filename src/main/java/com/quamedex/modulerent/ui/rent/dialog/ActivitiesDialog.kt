/*
 * Shows a promotional popup built from an ActivitiesDialogConfigBean that newInstance stores in
 * the arguments. initData loads the popup image, reports an exposure event and calls the show
 * listener. A tap on the image is routed by popUpBusiness to the caller's callback, a web page or
 * an in-app jump. The close icon, or a true close_activities_dialog event on the bus, dismisses
 * the dialog.
 */
package com.quamedex.modulerent.ui.rent.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import app.route.JumpRouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.quamedex.entity.ActivitiesDialogConfigBean
import com.quamedex.libbase.base.dialog.QuameDexAppDialogFragment
import com.quamedex.libcommon.manager.EventReportManager
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.libcommon.tracking.EventTracking
import com.quamedex.modulecommonex.web.WebServiceProvider
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.DialogActivitiesBinding
import com.quamedex.libbase.extension.clickWithTrigger

class ActivitiesDialog : QuameDexAppDialogFragment<DialogActivitiesBinding>() {
    /**
     * This is null when the fragment was not built through newInstance. In that case there is no
     * image, no exposure report and no show callback, and taps on the image do nothing.
     */
    private val config by lazy {
        arguments?.getParcelable<ActivitiesDialogConfigBean>("config")
    }

    /**
     * Set this before initData runs, because the listener is read only once there.
     */
    fun setShowListener(showListener: ((ActivitiesDialogConfigBean) -> Unit)?) {
        this.showListener = showListener
    }

    private var showListener: ((ActivitiesDialogConfigBean) -> Unit)? = null

    var clickListener: ((ActivitiesDialogConfigBean) -> Unit)? = null

    override fun initView() {
        // Outside touches and the back key are both blocked. Only the close icon, an image tap or
        // the bus event can end the dialog.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        setOutCancelable(false)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogActivitiesBinding {
        return DialogActivitiesBinding.inflate(inflater)
    }

    override fun initData() {
        // A false payload is ignored.
        LiveEventBusHelper.observeEvent("close_activities_dialog", Boolean::class.java, this) { shouldClose ->
            if (shouldClose) {
                dismiss()
            }
        }
        config?.let {
            // A remote image takes priority over a local resource. The resource id is used only
            // when it is positive, so 0 leaves the layout's default image.
            if (!it.pageImageUrl.isNullOrEmpty()) {
                Glide.with(requireContext()).load(it.pageImageUrl?.get(0))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .error(R.drawable.image_place_holder)
                    .into(binding.ivActivitiesImg)
            } else if (it.pageImageRes != null && (it.pageImageRes ?: 0) > 0) {
                binding.ivActivitiesImg.setImageResource(it.pageImageRes ?: 0)
            }
            EventReportManager.reportEvent(
                dialogContext, "ug_detail_popup_exposure",
                mapOf("pageLocation" to "ActivitiesDialog", "activitiesUrl" to it.pageJumpUrl.toString())
            )
            showListener?.invoke(it)
        }
        binding.ivClose.clickWithTrigger {
            dismiss()
        }
        binding.ivActivitiesImg.clickWithTrigger {
            config?.let {
                // popUpBusiness 2 and 3 are checked before the empty-URL test, so 2 reaches
                // clickListener with no URL. That path also leaves dismissal to the listener's
                // owner.
                if (it.popUpBusiness == 2) {
                    clickListener?.invoke(it)
                    return@let
                }

                if (it.popUpBusiness == 3) {
                    // When the URL is null, nothing happens here and the dialog stays open.
                    it.pageJumpUrl?.let {
                        WebServiceProvider.getProviderService()?.openUrl(it, "")

                        EventTracking.eventReport(
                            "ugm_Click_Invitepopup",
                            mapOf("pageLocation" to "ActivitiesDialog")
                        )
                        dismiss()
                    }
                    return@let
                }

                if (TextUtils.isEmpty(it.pageJumpUrl)) {
                    return@let
                }
                // A type of 1 opens the URL as a web page. Any other value, such as 0, passes it
                // to JumpRouter with this dialog's child fragment manager.
                if (it.type == 1) {
                    WebServiceProvider.getProviderService()?.openUrl(it.pageJumpUrl ?: "", "")
                } else {
                    it.pageJumpUrl?.let {
                        JumpRouter.handleJump(it, childFragmentManager)
                    }
                }
                EventReportManager.reportEvent(
                    dialogContext, "ug_click_detail_popup", mapOf(
                        "pageLocation" to "ActivitiesDialog", "activitiesUrl" to
                                it.pageJumpUrl.toString()
                    )
                )
                dismiss()
            }
        }
    }

    companion object {
        fun newInstance(config: ActivitiesDialogConfigBean): ActivitiesDialog {
            val fragment = ActivitiesDialog()
            fragment.arguments = Bundle().apply {
                putParcelable("config", config)
            }
            return fragment
        }
    }
}
