package com.garronia.box

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.Settings
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.dravarix.AssetsDataConfig
import app.dravarix.BoxSDK
import app.dravarix.HomeCopyFileCallBack
import com.quamedex.entity.OrderComplaintBean
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libcommon.extension.showNonEmptyToast
import java.io.File
import kotlin.concurrent.thread
import okhttp3.OkHttpClient
import okhttp3.Request
import orderrouter.OrderRouterLocator

/**
 * The app's side of the game sandbox: set up once the home page shows, started, and cleared of
 * the rented accounts' login data when the user logs out. A rented game is started by
 * [startQuickLogin]: the game's folders are made reachable, its resources copied where needed, and
 * the start-game sheet runs the checks, installs the game into the sandbox, downloads the
 * account's login data and starts the game with it ([startGame]).
 */
object SandBoxHelper {
    private var appContext: Context? = null
    private var started = false
    private val client by lazy { OkHttpClient() }
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Package name of the game the monitor (CheckProcessService, bound) watches; null when off. */
    private var monitoredPkg: String? = null
    private val monitorConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {}
        override fun onServiceDisconnected(name: ComponentName?) {
            monitoredPkg = null
        }
    }

    /** Told when the game environment is abnormal: it files the order complaint. */
    interface EnvironmentListener {
        fun onEnvironmentAbnormalNotification(code: Int, complaint: OrderComplaintBean)
    }

    private val environmentListener = object : EnvironmentListener {
        override fun onEnvironmentAbnormalNotification(code: Int, complaint: OrderComplaintBean) {
            val activity = DFContextPotion.currentActivity() ?: return
            OrderRouterLocator.getService()?.openOrderComplaint(activity, complaint)
        }
    }

    /** The folder that holds the login data of rented accounts. */
    private fun loginDataDir(context: Context) = File(context.filesDir, "sandbox/login")

    private fun context(): Context = appContext ?: DFContextPotion.currentContext

    fun initSandBox(context: Context) {
        appContext = context.applicationContext
        loginDataDir(context).mkdirs()
        BoxSDK.getInstance().init(context)
    }

    fun startSandBox(context: Context) {
        if (appContext == null) initSandBox(context)
        started = true
    }

    fun onLogout() {
        appContext?.let { loginDataDir(it).deleteRecursively() }
        BoxSDK.getInstance().clearAccountData()
    }

    fun isSandBoxReady(): Boolean = started && BoxSDK.getInstance().isReady()

    /** Whether the active network runs through a VPN. */
    fun isVpnConnected(): Boolean {
        val cm = context().getSystemService(ConnectivityManager::class.java) ?: return false
        return cm.getNetworkCapabilities(cm.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
    }

    /** Games that are started in the sandbox. */
    fun isSandboxGame(gameId: String): Boolean = GameRegistry.packageOf(gameId) != null

    /** Games played with the account's password (their order shows "get password"), not in the sandbox. */
    fun isPasswordGame(gameId: String): Boolean = !isSandboxGame(gameId)

    fun isInstalledInSandBox(context: Context, pkgName: String): Boolean {
        if (appContext == null) initSandBox(context)
        return BoxSDK.getInstance().isInstalled(pkgName)
    }

    /** Installs the game into the sandbox; the callback gets null on success, else the message to show. */
    fun installApp(context: Context, pkgName: String, callback: (String?) -> Unit) {
        if (appContext == null) initSandBox(context)
        val code = BoxSDK.getInstance().install(pkgName)
        callback(if (code == BoxSDK.OK) null else getErrorMessage(context, code))
    }

    /**
     * Starts a rented game from its order: the game must be on the phone (else the download sheet),
     * its OBB folder reachable, and for games whose resources are copied (Mobile Legends) the copy
     * done; then the start-game sheet takes over. A folder grant or a finished copy brings the
     * caller back here.
     */
    fun startQuickLogin(
        context: Context, fm: FragmentManager, gid: String, url: String?, orderId: String,
        hijackerType: Int?, giveMinutes: Int, accountSeatId: String
    ) {
        val pkg = GameRegistry.packageOf(gid) ?: return getErrorMessage(context, -2004).showNonEmptyToast()
        if (GameRegistry.findInstalledPackage(context, gid) == null) {
            SandboxDialogManager.showDownloadTipsDialog(context) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkg")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }
            return
        }
        val activity = context as? Activity
        if (GameRegistry.isObbGame(gid) && !StorageAccessHelper.hasAccess(context, "obb", pkg) &&
            activity != null && StorageAccessHelper.requestAccess(activity, "obb", pkg)
        ) return
        if (GameRegistry.isSupportedGame(gid) && appCache.int("mlbbCopyGameResState") != 2) {
            if (GameResourceHelper.getCopyState() == 1) {
                SandboxDialogManager.showCopyResourceLoadingDialog(context)
                return
            }
            if (isGameDataReady(context, "data", pkg)) {
                SandboxDialogManager.showGameResourceTips(context, giveMinutes) {
                    copyGameRes(context, pkg)
                    SandboxDialogManager.showCopyResourceLoadingDialog(context)
                }
                return
            }
            if (activity != null && StorageAccessHelper.requestAccess(activity, "data", pkg)) return
        }
        SandboxDialogManager.showStartGameLoadingDialog(fm, gid, pkg, url, is32Bit(context, pkg), orderId)
    }

    /** A game installed with only 32-bit native code runs in the 32-bit sandbox. */
    private fun is32Bit(context: Context, pkgName: String): Boolean {
        val libDir = try {
            context.packageManager.getApplicationInfo(pkgName, 0).nativeLibraryDir
        } catch (e: PackageManager.NameNotFoundException) {
            null
        } ?: return false
        return libDir.endsWith("/arm") || libDir.endsWith("/x86")
    }

    /** 100: the system can run the game in the sandbox. */
    fun checkSystemEnv(context: Context, pkgName: String, gameId: String, callback: (Int, String) -> Unit) {
        when {
            !BoxSDK.getInstance().isSystemSupported() -> callback(101, "system ${Build.VERSION.SDK_INT} not supported")
            GameRegistry.findInstalledPackage(context, gameId) == null -> callback(102, "$pkgName not installed")
            else -> callback(100, "ok")
        }
    }

    fun getEnvironmentListener(): EnvironmentListener? = environmentListener

    /**
     * Readies the sandbox for the game: the system must be supported (-2006), the sandbox started and
     * the game installed in it. [onReady] gets the login data's address and the game's package.
     */
    fun prepareSandboxEnv(
        context: Context, pkgName: String, accountDataUrl: String?,
        onReady: (String, String) -> Unit, onError: (Int, String) -> Unit
    ) {
        val sdk = BoxSDK.getInstance()
        if (!sdk.isSystemSupported()) return onError(-2006, "phone's system not support")
        if (!isSandBoxReady()) startSandBox(context)
        if (accountDataUrl.isNullOrEmpty()) return onError(BoxSDK.ERROR_NO_ACCOUNT_DATA, "no login data for $pkgName")
        if (!sdk.isInstalled(pkgName)) {
            val code = sdk.install(pkgName)
            if (code != BoxSDK.OK) return onError(code, getErrorMessage(context, code))
        }
        onReady(accountDataUrl, pkgName)
    }

    /**
     * Downloads the account's login data into the sandbox's login folder (one for each of the 32- and
     * 64-bit sandboxes), off the main thread. The callback gets the file's path, or null on failure.
     */
    fun downloadLoginData(is32Bit: Boolean, url: String, callback: (String?) -> Unit) {
        val dir = File(loginDataDir(context()), if (is32Bit) "32" else "64").apply { mkdirs() }
        thread(name = "sandbox-login-data") {
            val path = try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body
                    if (!response.isSuccessful || body == null) return@use null
                    val file = File(dir, Uri.parse(url).lastPathSegment ?: "login_data.zip")
                    file.outputStream().use { body.byteStream().copyTo(it) }
                    file.absolutePath
                }
            } catch (e: Exception) {
                null
            }
            callback(path)
        }
    }

    /**
     * Starts the game, installed in the sandbox, with the login data at [loginDataPath]; failures go
     * to [onError] with the sandbox's code. A started game is watched by the monitor.
     */
    fun startGame(context: Context, loginDataPath: String, pkgName: String, onError: (Int, String) -> Unit) {
        val sdk = BoxSDK.getInstance()
        var code = sdk.copyAccountData(pkgName, File(loginDataPath))
        if (code == BoxSDK.OK) code = sdk.launch(pkgName)
        if (code != BoxSDK.OK) return onError(code, getErrorMessage(context, code))
        startMonitor(pkgName)
    }

    fun getErrorMessage(context: Context, code: Int): String = context.getStringRes(
        when (code) {
            -2004 -> R.string.sandbox_start_game_exception_1
            -2005 -> R.string.sandbox_fail_to_download_data
            -2006 -> R.string.sandbox_android_system_not_support
            BoxSDK.ERROR_NOT_ON_DEVICE -> R.string.sandbox_game_not_installed
            BoxSDK.ERROR_NOT_READY -> R.string.sandbox_not_ready
            else -> R.string.sandbox_unknown_error
        }
    )

    /** Whether the game's Android/<storagePrefix> folder ("data" or "obb") can be read. */
    fun isGameDataReady(context: Context, storagePrefix: String, packageName: String): Boolean =
        StorageAccessHelper.hasAccess(context, storagePrefix, packageName)

    /**
     * Copies the game's resources into the sandbox off the main thread: Mobile Legends' from its data
     * folder, other games' as AssetsConfig.json lists them. The callback runs on the main thread.
     */
    fun copyGameRes(context: Context, pkgName: String, callback: (Boolean) -> Unit = {}) {
        val appContext = context.applicationContext
        val onResult: (Boolean) -> Unit = { success -> mainHandler.post { callback(success) } }
        thread(name = "sandbox-copy-res") {
            if (pkgName == GameRegistry.MOBILE_LEGENDS_PKG) {
                val dataDir = StorageAccessHelper.documentOf(appContext, "data", pkgName)
                if (dataDir == null) onResult(false) else GameResourceHelper.prepareGameResources(appContext, dataDir, onResult)
            } else {
                AssetsDataConfig.getInstance().copyAssetsFileByPkg(pkgName, appContext, object : HomeCopyFileCallBack {
                    override fun OnCopySuccessBack() = onResult(true)
                    override fun OnCopyFailureBack(msg: String?, code: Int) = onResult(false)
                })
            }
        }
    }

    fun hasSdcardReadWritePermission(context: Context): Boolean {
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        return permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }

    fun canShowOverlay(context: Context): Boolean = Settings.canDrawOverlays(context)

    /** Watches the game started in the sandbox: binds CheckProcessService while on. */
    fun startMonitor(pkgName: String) {
        val context = appContext ?: return
        if (monitoredPkg == null) {
            context.bindService(Intent(context, CheckProcessService::class.java), monitorConnection, Context.BIND_AUTO_CREATE)
        }
        monitoredPkg = pkgName
    }

    fun isMonitoring(): Boolean = monitoredPkg != null

    fun stopMonitor() {
        val context = appContext
        if (monitoredPkg != null && context != null) context.unbindService(monitorConnection)
        monitoredPkg = null
    }

    fun stopGame(context: Context, gameId: String) {
        GameRegistry.packageOf(gameId)?.let { BoxSDK.getInstance().stop(it) }
    }

    /** Whether the game runs on the phone itself, outside the sandbox. */
    fun isPackageRunning(context: Context, pkgName: String): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.runningAppProcesses.orEmpty().any { it.processName == pkgName || it.processName.startsWith("$pkgName:") }
    }

    /** Whether the game runs in the sandbox. */
    fun isGameRunning(pkgName: String): Boolean = BoxSDK.getInstance().isRunning(pkgName)

    /** The game's OBB files changed while it ran: the sandbox marks the game (status 13). */
    fun handleGameFileChanged(context: Context, pkgName: String, changed: Boolean) {
        if (changed) BoxSDK.getInstance().onGameFilesChanged(pkgName)
    }
}
