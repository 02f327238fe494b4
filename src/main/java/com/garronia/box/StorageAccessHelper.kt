package com.garronia.box

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.dravarix.helper.compat.BuildCompat
import java.io.File
import java.util.WeakHashMap

/**
 * Access to a game's Android/data and Android/obb folders. From Android 11 they are reached only
 * through a folder the user grants (the game's own folder from Android 13, Android/<dir> before);
 * a screen registers what follows a grant, and the sandbox asks for the grant through it.
 */
object StorageAccessHelper {
    private class Request(val launcher: ActivityResultLauncher<Uri?>, var pkgName: String = "")

    private val requests = WeakHashMap<Activity, MutableMap<String, Request>>()

    /** [onGranted] runs when the user grants the game's OBB folder. */
    fun registerObbAccess(activity: ComponentActivity, onGranted: () -> Unit) =
        register(activity, "obb") { granted -> if (granted) onGranted() }

    /** [onResult] gets whether the user granted the game's data folder. */
    fun registerDataAccess(activity: ComponentActivity, onResult: (Boolean) -> Unit) = register(activity, "data", onResult)

    private fun register(activity: ComponentActivity, dir: String, onResult: (Boolean) -> Unit) {
        lateinit var request: Request
        val launcher = activity.registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
            val granted = uri != null && uri == treeUri(dir, request.pkgName)
            if (granted) activity.contentResolver.takePersistableUriPermission(
                uri!!, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )
            onResult(granted)
        }
        request = Request(launcher)
        requests.getOrPut(activity) { mutableMapOf() }[dir] = request
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) requests.remove(activity)
        })
    }

    /** Each time [activity] resumes while the game's resources are still being copied, shows the copy's progress dialog again. */
    fun checkUnzipStateOnResume(activity: ComponentActivity) {
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && GameResourceHelper.getCopyState() == 1) {
                SandboxDialogManager.showCopyResourceLoadingDialog(activity)
            }
        })
    }

    /** Asks for the game's folder; false when the screen registered no request for it. */
    fun requestAccess(activity: Activity, dir: String, pkgName: String): Boolean {
        val request = requests[activity]?.get(dir) ?: return false
        request.pkgName = pkgName
        request.launcher.launch(treeUri(dir, pkgName))
        return true
    }

    fun hasAccess(context: Context, dir: String, pkgName: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return true
        val uri = treeUri(dir, pkgName)
        return context.contentResolver.persistedUriPermissions.any { it.uri == uri && it.isReadPermission }
    }

    /** The granted folder (the game's own from Android 13, Android/<dir> before); null without access. */
    fun documentOf(context: Context, dir: String, pkgName: String): DocumentFile? = when {
        Build.VERSION.SDK_INT < Build.VERSION_CODES.R ->
            DocumentFile.fromFile(File(Environment.getExternalStorageDirectory(), "Android/$dir"))
        hasAccess(context, dir, pkgName) -> DocumentFile.fromTreeUri(context, treeUri(dir, pkgName))
        else -> null
    }

    private fun treeUri(dir: String, pkgName: String): Uri = Uri.parse(
        "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2F$dir" +
            if (BuildCompat.isT()) "%2F$pkgName" else ""
    )
}
