/*
 * Launches a game's launcher activity from one package name or from a comma-separated list of
 * candidates. It queries every launcher activity once and picks the first match, trying candidates
 * in list order. It then starts that match using the same intent it queried with. The method
 * returns true only after startActivity completes. Otherwise it shows a toast: the install prompt
 * names the game from extra["game_name"] when no candidate is installed or the start fails, and a
 * separate message covers an empty or null package name.
 */
package com.quamedex.libcommon.utils

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.R
import com.quamedex.libcommon.extension.showNonEmptyToast
import logging.LogUtil

/**
 * 游戏启动工具类
 */
object GameLauncher {

    /**
     * 启动游戏
     * 
     *  @param context 上下文
     *  @param gamePackageName 游戏包名（支持通过逗号分隔的多个包名）
     *  @param extra 游戏参数，其中的game_name用于提示
     *  @return 是否启动成功
     */
    fun launchGame(
        context: Context,
        gamePackageName: String?,
        extra: Map<String, Any?>
    ): Boolean {
        // A null or empty package name skips the lookup and goes to the invalid-parameter toast.
        gamePackageName?.takeIf { it.isNotEmpty() }?.let { packageName ->
            try {
                val intent = Intent(Intent.ACTION_MAIN).apply {
                    addCategory(Intent.CATEGORY_LAUNCHER)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                }
                // MATCH_ALL turns off any platform filtering of the results, so every launcher
                // entry is scanned.
                val info = context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL)
                var activityName: String? = null
                var targetPackageName = packageName
                
                // Candidates are compared exactly as split, without trimming. For "a,b" with only
                // b installed, the outer loop moves on from a, b matches, and targetPackageName
                // becomes b.
                if (packageName.contains(",")) {
                    val packageNameList = packageName.split(",")
                    for (packageNameStr in packageNameList) {
                        for (resolveInfo in info) {
                            if (resolveInfo.activityInfo.packageName == packageNameStr) {
                                activityName = resolveInfo.activityInfo.name
                                targetPackageName = packageNameStr
                                break
                            }
                        }
                        if (activityName != null) {
                            break
                        }
                    }
                } else {
                    for (resolveInfo in info) {
                        if (resolveInfo.activityInfo.packageName == packageName) {
                            activityName = resolveInfo.activityInfo.name
                            break
                        }
                    }
                }

                // The intent already carries ACTION_MAIN, the launcher category and NEW_TASK, so
                // only the explicit component is added here.
                activityName?.takeIf { it.isNotEmpty() }?.let { activity ->

                    intent.component = ComponentName(targetPackageName, activity)
                    context.startActivity(intent)
                    return true
                } ?: run {
                    LogUtil.d("未发现游戏:$targetPackageName， 请先安装")
                    showNonEmptyToast(
                        context.getStringRes(
                            R.string.str_please_install_game_and_launch,
                            extra["game_name"] as String? ?: ""
                        )
                    )
                    return false
                }
            } catch (e: ActivityNotFoundException) {
                // Only ActivityNotFoundException is handled here, and it gets the same install
                // prompt as a missing package.
                LogUtil.d("Cannot launch game : ",e)
                showNonEmptyToast(
                    context.getStringRes(
                        R.string.str_please_install_game_and_launch,
                        extra["game_name"] as String? ?: ""
                    )
                )
                return false
            }
        } ?: run {
            showNonEmptyToast(
                context.getStringRes(R.string.str_game_param_invalid_please_open_game_manually)
            )
        }
        // Reached only on the invalid-parameter path, since the other branches return inside the
        // let block.
        return false
    }
}
