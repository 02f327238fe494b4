package com.quamedex.moduleorder.ui.detail

import android.content.Intent
import android.os.Build
import androidx.recyclerview.widget.GridLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectModeConfig
import com.quamedex.entity.ComplaintReason
import com.quamedex.entity.OrderComplaintBean
import com.quamedex.libbase.extension.clickWithTrigger
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.utils.PictureSelectorHelper
import com.quamedex.libcommon.vo.PhotoBean
import com.quamedex.libcommon.vo.PhotoMultiBean
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.adapter.ReasonUploadPicAdapter
import com.quamedex.moduleorder.databinding.ActivityOrderComplaintBinding
import com.quamedex.moduleorder.ui.OrderDetailVM
import com.quamedex.moduleorder.ui.dialog.OrderChooseComplaintReasonDialog

/**
 * Complaint about a rent order (opened by ChooseComplaintMethodDialog with orderId, fromPage and
 * gameId): a reason from the server's list, a description and up to [MAX_PICS] pictures, which are
 * uploaded before the complaint is sent.
 */
class OrderComplaintActivity : BaseAppCompatActivity<OrderDetailVM, ActivityOrderComplaintBinding>() {

    private val orderId by lazy { intent.getStringExtra("orderId") ?: "" }
    private val picAdapter = ReasonUploadPicAdapter()
    private var reasons: List<ComplaintReason> = emptyList()
    private var reasonId = ""
    private var reasonName = ""

    override fun getViewBinding() = ActivityOrderComplaintBinding.inflate(layoutInflater)

    override fun initView() {
        binding.rvPics.layoutManager = GridLayoutManager(this, 3)
        binding.rvPics.adapter = picAdapter
        picAdapter.setList(listOf(PhotoMultiBean(1)))
        viewModel.getComplaintReasons(orderId)
    }

    override fun initEvent() {
        viewModel.complaintReasons.observe(this) {
            @Suppress("UNCHECKED_CAST")
            reasons = it as List<ComplaintReason>
        }
        binding.llReason.clickWithTrigger {
            if (reasons.isEmpty()) return@clickWithTrigger
            OrderChooseComplaintReasonDialog.newInstance(reasons).apply {
                listener = { id, name ->
                    reasonId = id ?: ""
                    reasonName = name ?: ""
                    binding.tvReasonContent.text = reasonName
                }
            }.show(supportFragmentManager)
        }
        picAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.ivAdd -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) requestAlbumPermission33() else requestAlbumPermission()
                R.id.ivDel -> {
                    picAdapter.removeAt(position)
                    if (picAdapter.data.none { it.itemType == 1 }) picAdapter.addData(PhotoMultiBean(1))
                }
            }
        }
        binding.tvSubmit.clickWithTrigger {
            if (reasonId.isEmpty()) {
                showToast(R.string.str_please_choose_again)
                return@clickWithTrigger
            }
            val pics = pictures()
            if (pics.isEmpty()) submit(pics) else viewModel.uploadPictures(pics)
        }
        viewModel.allPicsUploaded.observe(this) { if (it) submit(pictures()) }
        viewModel.complaintSuccess.observe(this) {
            LiveEventBus.get("order_refresh_after_complaint", Boolean::class.java).post(true)
            finish()
        }
    }

    private fun pictures(): List<PhotoBean> = picAdapter.data.mapNotNull { it.picItem }

    private fun submit(pics: List<PhotoBean>) {
        viewModel.submitOrderComplaint(
            OrderComplaintBean(
                orderId = orderId,
                complaintRemark = binding.etComplaintContent.text.toString(),
                complaintContent = reasonName,
                reasonPics = pics.joinToString(",") { it.imgOnlineUrl },
                complaintContentId = reasonId
            )
        )
    }

    fun showAlbum() = PictureSelectorHelper.getInstance()
        .openAlbum(this, MAX_PICS - pictures().size, SelectModeConfig.MULTIPLE, emptyList())

    fun showAlbum33() = showAlbum()

    fun onCameraDenied() = showToast(R.string.sandbox_go_to_open_permission)

    fun onCameraDenied33() = onCameraDenied()

    fun onCameraNeverAskAgain() = onCameraDenied()

    fun onCameraNeverAskAgain33() = onCameraDenied()

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    @Deprecated("PictureSelector answers through onActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != PictureConfig.CHOOSE_REQUEST || resultCode != RESULT_OK) return
        val added = PictureSelector.obtainSelectorList(data).map { media ->
            PhotoMultiBean(2).apply { picItem = PhotoBean(imgPath = PictureSelectorHelper.getInstance().getRealPath(this@OrderComplaintActivity, media)) }
        }
        val list = (picAdapter.data.filter { it.itemType == 2 } + added).take(MAX_PICS).toMutableList()
        if (list.size < MAX_PICS) list.add(PhotoMultiBean(1))
        picAdapter.setList(list)
    }

    private companion object {
        const val MAX_PICS = 3
    }
}
