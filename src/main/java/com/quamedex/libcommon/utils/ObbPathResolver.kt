/*
 * Builds File paths under the shared obb root, which is the parent of this app's obbDir; the !!
 * throws if that directory has no parent.
 */
package com.quamedex.libcommon.utils

import android.content.Context
import java.io.File

object ObbPathResolver {
    fun getOwnObbFile(context: Context, gamePkg: String): File {
        // Puts gamePkg inside this app's own obb folder, while getObbFile puts it directly under
        // the obb root.
        return File(getOwnObbDir(context), gamePkg)
    }

    fun getObbFile(context: Context, gamePkg: String): File {
        return File(getObbRootDir(context), gamePkg)
    }

    /**
     * 返回 Android/obb 目录
     */
    fun getObbRootDir(context: Context): File {
        return context.obbDir.parentFile!!
    }

    /**
     * 返回自己放置OBB的目录: Android/obb/<包名>
     */
    fun getOwnObbDir(context: Context): File {
        return File(getObbRootDir(context), context.packageName)
    }
}
