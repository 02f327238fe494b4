/*
 * Handles a submitted publish form: it stores the bean on the activity, gathers local file paths
 * in a fixed order, shows the uploading dialog if needed and starts the upload through the shared
 * view model.
 */
package com.quamedex.moduleuser.ui.activity

import com.quamedex.entity.PublishGoodsSubmitBean
import com.quamedex.libcommon.utils.PictureSelectorHelper

private class PublishAccountActivity2UploadOnSubmit(val activity: PublishAccountActivity2) : (PublishGoodsSubmitBean) -> Unit {
    override fun invoke(it: PublishGoodsSubmitBean) {
        activity.submitBean = it
        val localPathList = mutableListOf<String>()
        // 先把photoItems中的图片放入
        activity.photoItems.forEach {
            // Photo items without a picture or image path are skipped.
            it.picItem?.imgPath?.apply {
                localPathList.add(this)
            }
        }
        // 再把本地相册的图片放入
        activity.imageMedia.forEach { imageItem ->
            val path = PictureSelectorHelper.getInstance().getRealPath(context = activity, item = imageItem)
            localPathList.add(path)
        }

        // 再把本地相册的视频放入
        if (activity.videoMedia.isNotEmpty()) {
            // Only the first selected video is added; any others are ignored.
            val videoItem = activity.videoMedia.first()
            val videoPath = PictureSelectorHelper.getInstance().getRealPath(context = activity, item = videoItem)
            localPathList.add(videoPath)
        }

        // 提交网络 先上传图片
        if (activity.uploadingDialog.isShowingToUser.not()) {
            activity.uploadingDialog.show(activity.supportFragmentManager)
        }
        activity.shareViewModel.uploadImages(localPathList)
    }
}
