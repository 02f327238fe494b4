package com.quamedex.libcommon.utils

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia

/**
 * Picks pictures and videos from the device's albums with PictureSelector. The picked items come
 * back to the activity's onActivityResult under the request code, read with
 * PictureSelector.obtainSelectorList(data).
 */
class PictureSelectorHelper private constructor() {

    /**
     * Opens the picture album: up to [maxNum] pictures, [selectionMode] SelectModeConfig.SINGLE (1)
     * or MULTIPLE (2), [selected] already ticked.
     */
    fun openAlbum(
        activity: FragmentActivity,
        maxNum: Int,
        selectionMode: Int,
        selected: List<LocalMedia>,
        requestCode: Int = PictureConfig.CHOOSE_REQUEST
    ) {
        open(activity, SelectMimeType.ofImage(), maxNum, selectionMode, selected, requestCode)
    }

    /** Opens the video album, as [openAlbum] does the picture album. */
    fun openVideo(
        activity: FragmentActivity,
        maxNum: Int,
        selectionMode: Int,
        selected: List<LocalMedia>,
        requestCode: Int = PictureConfig.CHOOSE_REQUEST
    ) {
        open(activity, SelectMimeType.ofVideo(), maxNum, selectionMode, selected, requestCode)
    }

    private fun open(
        activity: FragmentActivity,
        mimeType: Int,
        maxNum: Int,
        selectionMode: Int,
        selected: List<LocalMedia>,
        requestCode: Int
    ) {
        PictureSelector.create(activity)
            .openGallery(mimeType)
            .setImageEngine(GlideEngine)
            .setSelectionMode(selectionMode)
            .setMaxSelectNum(maxNum)
            .setSelectedData(selected)
            .forResult(requestCode)
    }

    /**
     * The file path of a picked item, to read or upload it: the cropped or compressed copy when
     * there is one, else the original file; "" when the item has none.
     */
    fun getRealPath(context: Context, item: LocalMedia): String {
        val path = when {
            item.isCut && !item.cutPath.isNullOrEmpty() -> item.cutPath
            item.isCompressed && !item.compressPath.isNullOrEmpty() -> item.compressPath
            !item.realPath.isNullOrEmpty() -> item.realPath
            else -> item.availablePath
        }
        return path ?: ""
    }

    /** Loads the album's thumbnails and previews with Glide. */
    private object GlideEngine : ImageEngine {
        override fun loadImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(context: Context, imageView: ImageView, url: String, maxWidth: Int, maxHeight: Int) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }

        override fun loadAlbumCover(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
            Glide.with(context).load(url).centerCrop().into(imageView)
        }

        override fun pauseRequests(context: Context) {
            Glide.with(context).pauseRequests()
        }

        override fun resumeRequests(context: Context) {
            Glide.with(context).resumeRequests()
        }
    }

    companion object {
        private val shared by lazy { PictureSelectorHelper() }

        @JvmStatic
        fun getInstance(): PictureSelectorHelper = shared
    }
}
