/*
 * Provides standalone file helpers that share no state: deleting a file or directory tree,
 * resolving a content Uri to a filesystem path through its _data column, and writing a string to a
 * file after creating its directory.
 */
package com.quamedex.libcommon.utils

import android.content.Context
import android.database.Cursor
import android.net.Uri
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException

object FileUtils2 {

    /**
     * @param file 文件或目录
     */
    @JvmStatic
    fun deleteRecursively(file: File) {
        // Children are deleted before the directory itself because File.delete fails on a
        // non-empty directory. The results of individual deletes are ignored.
        if (file.exists()) {
            if (file.isDirectory) {
                val files = file.listFiles()
                if (files != null) {
                    for (f in files) {
                        deleteRecursively(f)
                    }
                }
            }
            file.delete()
        }
    }

    /**
     * 解析Uri对应文件的绝对路径，失败返回空字符串
     * @param fileUriStr ：string, Uri 地址
     */
    @JvmStatic
    fun getFilePathFromUri(context: Context, fileUriStr: String?): String? {
        // _data is the MediaStore column that holds the absolute path. If the provider lacks that
        // column, getColumnIndex returns -1, getString then throws, and the method returns an
        // empty string.
        val projection = arrayOf("_data")
        var cursor: Cursor? = null
        try {
            val uri = Uri.parse(fileUriStr)
            cursor = context.contentResolver.query(uri, projection, null, null, null)
            // A null cursor throws at this point and is caught, which yields an empty string.
            if (cursor!!.moveToFirst()) {
                val columnIndex = cursor.getColumnIndex(projection[0])
                val filePath = cursor.getString(columnIndex)
                cursor.close()
                return filePath
            }
        } catch (e: Exception) {
            return ""
        } finally {
            cursor?.close()
        }
        return ""
    }

    /**
     * Creates the directory when it is missing and overwrites any existing file with content.
     * Errors from opening or writing reach the caller, while errors from close are only printed.
     */
    fun writeFile(destFile: String, nameFile: String, content: String) {
        val root = File(destFile)
        if (!root.exists()) {
            root.mkdirs()
        }
        val gpxfile = File(root, nameFile)
        var writer: BufferedWriter? = null
        try {
            writer = BufferedWriter(FileWriter(gpxfile))
            writer.write(content)
        } finally {
            try {
                writer?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
