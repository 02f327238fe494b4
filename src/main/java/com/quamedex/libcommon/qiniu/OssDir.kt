package com.quamedex.libcommon.qiniu

/**
 * The folders of the file storage, one per kind of upload.
 */
enum class OssDir {
    avatar,
    complaint;

    fun objectDirName(): ObjectDir = ObjectDir(name)

    /** A folder of the file storage, which makes the object keys of the files put in it. */
    class ObjectDir(val dirName: String) {

        /** The key of [fileName] in this folder, e.g. "complaint/IMG_01.jpg". */
        fun build(fileName: String): String = "$dirName/$fileName"
    }
}
