/*
 * Fetches an upload token, then hands a local image or video to the upload manager, with the
 * result reported through an UploadCallback bound to the view model. A failed token request only
 * shows its message as a toast, and a successful one with null data does nothing. The object key
 * is the file's name under the avatar directory, while imgFilePath is the source path given to the
 * upload.
 */
package com.quamedex.moduleuser.ui.vm

import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libcommon.extension.showNonEmptyToast
import com.quamedex.libcommon.net.RequestParams
import com.quamedex.libcommon.net.TokenApiService
import com.quamedex.libcommon.qiniu.OssDir
import com.quamedex.libcommon.qiniu.QiNiuUploadManager
import java.io.File

internal class DoUploadActionCoroutine(private val uploadFile: File, private val imgFilePath: String,private  val vm: UserShareVM) {
    suspend operator fun invoke() {
        val tokenResponse = TokenApiService.get().getQiNiuToken(RequestParams.create())
        if (tokenResponse.isSuccessful) {
            val tokenBean = tokenResponse.data
            tokenBean?.let {
                val key = uploadFile.name
                val username = OssDir.avatar.objectDirName().build(key)
                val category = if (imgFilePath.contains("mp4")) "video" else "image"
                QiNiuUploadManager.getInstance(DFContextPotion.currentApplication).apply {
                    val uploadParams = QiNiuUploadManager.UploadParams(
                            filePath = imgFilePath,
                            key = username,
                            type = "$category/*",
                            token = it.accessToken
                        )
                    upload(uploadParams, UploadCallback(vm, "https://files.example", imgFilePath))
                }
            }
        } else {
            tokenResponse.message.showNonEmptyToast()
        }
    }
}
