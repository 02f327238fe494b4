/*
 * Receives upload events for images, records each uploaded path in the view model, and shows or
 * hides the loading dialog around the upload.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.qiniu.QiNiuUploadManager

class UploadCallback(
    val vm: UserShareVM,
    val pathPrefix: String,
    val paramKey: String
) : QiNiuUploadManager.UploadListener {

    override fun onStart() {
        vm.defUI.showDialogEvent().call()
    }

    override fun onSuccess(uploadFile: String, key: String) {
        // The stored path is pathPrefix/key, so prefix img and key a.jpg give img/a.jpg; the same
        // value goes into paramCache under paramKey.
        vm.uploadUrls.add("$pathPrefix/$key")
        vm.paramCache.put(paramKey, "$pathPrefix/$key")
        // Post the collected paths once every image has been uploaded
        if (vm.uploadUrls.size == vm.imagePaths.size) {
            vm.statusCountLive.postValue(vm.paramCache)
        }
    }

    override fun onFailure(key: String, err: String) {
        err.showNonEmptyToast()
    }

    override fun onProgress(key: String, percent: Double) {
    }

    override fun onComplete() {
        vm.defUI.dismissDialogEvent().call()
    }


}
