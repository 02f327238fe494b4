/*
 * Runs as a bound service that, once bound, watches the cached rental order and the sandboxed
 * game, and reacts with overlay dialogs, toasts and broadcasts. onBind builds three overlay
 * dialogs, starts a one-minute repeating check, registers a receiver and subscribes to the
 * "start_obb_check" event; that event sets gamePkg, restarts file watching and, for some games,
 * starts a status report loop. Each tick reads the cached "sandboxVerifyGame" and "orderInfo"
 * JSON, queries game status through SandboxRepository and posts dialogs onto the handler. gamePkg
 * and the dialogs are shared by the timer, the event callback, the coroutine loops and the file
 * listener.
 */
package com.garronia.box

import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Binder
import android.os.Build
import android.os.CountDownTimer
import android.os.FileObserver
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.view.WindowManager
import android.widget.Toast

import androidx.lifecycle.LifecycleService

import app.dravarix.BoxSDK

import com.quamedex.entity.OrderDetailBean
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.launchBackground
import com.quamedex.libbase.extension.getStringRes
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.libcommon.utils.ObbPathResolver

import logging.LogUtil

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.ticker

import org.json.JSONObject

import filewatch.FileChangeListener
import filewatch.FileWatcher

/**
 * Implements FileChangeListener so that the FileWatcher built in startFileWatching can call
 * onFileChanged on this instance.
 */
class CheckProcessService : LifecycleService(), FileChangeListener {

    companion object {}

    /**
     * The dialogs are created before the timer starts because timer callbacks show them, and
     * mContinueOrderDialog is lateinit. File watching starts here with gamePkg still holding its
     * initial empty string, and is restarted once the event sets it.
     */
    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        createContinueDialog(applicationContext)
        createExpiredDialog(applicationContext)
        createExitDialog(applicationContext)
        startCheckTimer()
        registerReadyReceiver(applicationContext)
        observeStartObbCheck()
        startFileWatching(applicationContext)
        return ServiceBinder()
    }


    /**
     * The receiver is not unregistered here; onUnbind does that.
     */
    override fun onDestroy() {
        super.onDestroy()
        checkTimer?.cancel()
        fileWatcher?.stopWatching()
        fileWatcher = null
        SandBoxHelper.stopMonitor()
    }

    /**
     * Clearing readyReceiver stops a later unbind from unregistering the same receiver again,
     * which Android rejects with an IllegalArgumentException.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        checkTimer?.cancel()
        readyReceiver?.let { applicationContext.unregisterReceiver(it) }
        readyReceiver = null
        return super.onUnbind(intent)
    }

    /**
     * Each event sets gamePkg before restarting the watcher, so the new watcher uses the new
     * package's OBB path. A status loop starts only when GameRegistry asks for it and the cached
     * order is non-empty and parses to a non-null bean. Every such event launches another loop.
     */
    private fun observeStartObbCheck() {
        LiveEventBusHelper.observeEvent("start_obb_check", String::class.java, this) {
            LogUtil.tag("CheckProcessService").d("gamePkg: $it")
            gamePkg = it
            startFileWatching(this.applicationContext)
            if (GameRegistry.needsStatusReport(gamePkg)) {
                val cacheStr = userCache.string("orderInfo")
                if (!TextUtils.isEmpty(cacheStr)) {
                    val orderInfo = GsonUtils.fromJson(cacheStr, OrderDetailBean::class.java)
                    if (orderInfo != null) {
                        gameStatusReport(gamePkg, orderInfo)
                    }
                }
            }
        }
    }

    /**
     * Bound to the looper of the thread that creates the service, so posted toasts and dialog
     * calls run on that thread.
     */
    private val handler = Handler(Looper.myLooper()!!)
    /**
     * Empty until the first "start_obb_check" event; any use before that passes the empty string.
     */
    private var gamePkg: String = ""
    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
    }

    /**
     * Has no members; clients get only a handle, and the service runs its setup per bind.
     */
    inner class ServiceBinder : Binder() {

    }
    /**
     * Assigned only in createContinueDialog, so postContinueDialog must not run before onBind.
     */
    private lateinit var  mContinueOrderDialog: androidx.appcompat.app.AlertDialog
    private var expiredDialog: androidx.appcompat.app.AlertDialog? = null
    private var exitDialog: androidx.appcompat.app.AlertDialog? = null
    private var checkTimer: CountDownTimer? = null
    private var fileWatcher: FileWatcher? = null
    /**
     * Kept so onUnbind can unregister exactly the receiver registered in registerReadyReceiver.
     */
    private var readyReceiver: XServerBroadcastReceiver? = null

    /**
     * Below Android 11 two paths are watched; from Android 11 on, only the app's own OBB
     * directory.
     */
    private fun startFileWatching(context: Context) {
        // 监听两个路径（OBB 文件路径 + OBB 目录）
        val watchPaths = mutableListOf<String>()

        // 1. 传统 OBB 文件路径（仅 Android 11 以下）
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
            watchPaths.add(ObbPathResolver.getObbFile(context, gamePkg).absolutePath)
        }

        // 2. 应用自身 OBB 目录
        watchPaths.add(ObbPathResolver.getOwnObbDir(context).absolutePath)

        // The old watcher is stopped before it is replaced, so repeated calls do not leave earlier
        // observers delivering duplicate callbacks.
        fileWatcher?.let {
            it.stopWatching()
        }
        fileWatcher = null

        // 监听删除、创建、修改事件
        fileWatcher = FileWatcher(paths = watchPaths, eventMask = FileObserver.DELETE or FileObserver.CREATE or FileObserver.MODIFY)

        // Events reach onFileChanged on this service.
        fileWatcher?.addListener(this)
        fileWatcher?.startWatching()
    }

    private fun startCheckTimer() {
        // A total of Long.MAX_VALUE keeps onFinish from being reached in practice; ticks come
        // every 60000 ms, the first right after start.
        checkTimer = object : CountDownTimer(Long.MAX_VALUE, 60 * 1000) {
            override fun onTick(millisUntilFinished: Long) {
                LogUtil.tag("CheckProcessService").d("开始检测主进程是否存活")
                val manager = applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val serviceProcessList: MutableList<String> = ArrayList()
                for (runningAppProcessInfo in manager.runningAppProcesses) {
                    // Process names containing the package name plus ":p" are collected; a
                    // non-empty list selects the first branch of the order check below.
                    if (runningAppProcessInfo.processName.contains("${packageName}:p")) {
                        serviceProcessList.add(runningAppProcessInfo.processName)
                    }
                    LogUtil.tag("CheckProcessService").d("进程名称: ${runningAppProcessInfo.processName}, 进程ID: ${runningAppProcessInfo.pid}")
                }
                // The stored JSON holds gameId and startTime. Once more than 300000 ms have
                // passed, e.g. startTime 1000000 and now 1300001, the entry is deleted so later
                // ticks skip it, the game and monitor are stopped, and a toast shows 2000 ms
                // later. A missing startTime reads as 0 through optLong, which expires at once.
                val sandboxVerifyStr =  appCache.string("sandboxVerifyGame","")
                if ((sandboxVerifyStr?.length ?: 0) > 0) {
                    val sandboxGame = JSONObject(sandboxVerifyStr)
                    val gameId = sandboxGame.optString("gameId")
                    val startTime = sandboxGame.optLong("startTime")
                    if (System.currentTimeMillis() - startTime > 5 * 60 * 1000) {
                        handler.postDelayed({
                            Toast.makeText(applicationContext, R.string.verify_order_finished, Toast.LENGTH_SHORT).show()
                        }, 2000L)
                        appCache.delete("sandboxVerifyGame")
                        SandBoxHelper.stopGame(applicationContext,gameId)
                        SandBoxHelper.stopMonitor()
                    }
                }
                val cacheStr = userCache.string("orderInfo")
                if ((cacheStr?.length ?: 0) > 0) {
                    // The return leaves only this onTick when the JSON does not parse; the next
                    // tick tries again.
                    val orderInfo = GsonUtils.fromJson(cacheStr, OrderDetailBean::class.java) ?: return
                    val isObbGame = GameRegistry.isObbGame(orderInfo.gameId)
                    // With service processes present: canGameStatus 0 posts the non-forced expired
                    // dialog; otherwise repurchaseTipStatus 1 posts the continue dialog, and any
                    // other value does nothing.
                    if (serviceProcessList.isNotEmpty()) {
                        SandboxRepository.queryGameStatus(applicationContext,orderInfo) {
                            if (it.canGameStatus == 0) {
                                postExpiredDialog(applicationContext, orderInfo,false)
                            } else if (it.repurchaseTipStatus != null) {
                                if (it.repurchaseTipStatus == 1) {
                                    postContinueDialog(applicationContext)
                                }
                            }
                        }

                    } else {
                        // Without service processes, only OBB games are checked, and only while
                        // the fixed package is running; expiry then takes the forced-exit path,
                        // and repurchase tips are ignored.
                        if (isObbGame) {
                            val currentPackage = SandBoxHelper.isPackageRunning(applicationContext,"com.mobile.legends")
                            if (currentPackage) {
                                SandboxRepository.queryGameStatus(applicationContext, orderInfo) {
                                    if (it.canGameStatus == 0) {
                                        postExpiredDialog(applicationContext, orderInfo, true)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // 无订单时，游戏仍在运行而监测未启动，则重新启动监测
                    if(SandBoxHelper.isGameRunning(gamePkg) && !SandBoxHelper.isMonitoring()) {
                        SandBoxHelper.startMonitor(gamePkg)
                    }

                }
            }

            override fun onFinish() {}
        }
        checkTimer?.start()
    }

    private fun gameStatusReport(gamePkg: String, orderDetail: OrderDetailBean) {
        GlobalScope.launchBackground {
            safeCoroutine {
                // First poll comes 5000 ms after launch, then every 5000 ms.
                val tickChannel = ticker(5000.toLong(), 5000.toLong())
                var isNext = true
                var status = -1
                tickChannel.consumeEach {
                    val gameStatus = BoxSDK.getInstance().getGameStatus(gamePkg)
                    LogUtil.tag("CheckProcessService").e("gameStatusReport:$gameStatus")
                    // 状态 8、13 时上报一次
                    if ((gameStatus == 8 || gameStatus == 13) && isNext) {
                        status = gameStatus
                        val intent = Intent(applicationContext.packageName + ".game.status")
                        intent.putExtra("accountSeatId",orderDetail.accountSeatId)
                        intent.putExtra("orderId",orderDetail.orderId)
                        intent.putExtra("status",status)
                        // The explicit component delivers the intent only to
                        // GameSOCheckBroadcastReceiver.
                        intent.component = ComponentName(
                            applicationContext,
                            GameSOCheckBroadcastReceiver::class.java
                        )
                        applicationContext.sendBroadcast(intent)
                        isNext = false
                        uploadRiskReport(gamePkg, orderDetail.orderId)
                    }
                    // Ends the loop right after the single report, or as soon as the game stops
                    // running, whichever comes first.
                    if (!SandBoxHelper.isGameRunning(gamePkg) || !isNext) {
                        LogUtil.tag("CheckProcessService").e("gameStatusReport:cancel")
                        // Cancelling the channel ends consumeEach; cancel() then stops the
                        // enclosing coroutine.
                        tickChannel.cancel()
                        cancel()
                    }
                }
            }
        }
    }

    private fun uploadRiskReport(gamePkg: String, orderId: String) {
        GlobalScope.launchBackground {
            safeCoroutine {
                // An initial delay of 0 makes the first upload immediate, then one every 120000
                // ms.
                val tickChannel = ticker(120000, 0L)
                tickChannel.consumeEach {
                    LogUtil.tag("CheckProcessService").e("uploadRiskReport:gamePkg:$gamePkg , orderId:$orderId")
                    BoxSDK.getInstance().uploadRiskReport(gamePkg,orderId){
                        LogUtil.tag("CheckProcessService").e("uploadRiskReport:$it")
                        // The loop ends only from inside the upload callback, once the game is
                        // seen as no longer running.
                        if(!SandBoxHelper.isGameRunning(gamePkg)){
                            LogUtil.tag("CheckProcessService").e("uploadRiskReport:cancel")
                            tickChannel.cancel()
                            cancel()
                        }
                    }
                }
            }
        }
    }

    private fun sendCheckGameBroadcast() {
        val intent = Intent()
        // setPackage limits delivery to receivers in this app.
        intent.setPackage(packageName)
        intent.action = "$packageName.check.game"
        sendBroadcast(intent)
    }

    private fun registerReadyReceiver(context: Context) {
        val receiver = XServerBroadcastReceiver()
        val intentFilter = IntentFilter()
        // Listens only for the package name plus ".ready.report".
        intentFilter.addAction("${context.packageName}.ready.report")
        context.registerReceiver(receiver, intentFilter)
        readyReceiver = receiver
    }


    private fun postContinueDialog(context: Context) {
        handler.post {
            // Without overlay permission nothing is shown; the isShowing check stops each minute's
            // tick from showing it again.
            if (SandBoxHelper.canShowOverlay(context)) {
                if (!mContinueOrderDialog.isShowing) {
                    mContinueOrderDialog.show()
                }
            }
        }
    }

    /**
     * Four cases: no overlay and not forced shows a toast, then after 4000 ms finishes the order
     * and stops the monitor; no overlay and forced shows only the toast; with overlay, not forced
     * shows expiredDialog and forced shows exitDialog. Once finishOrder deletes the cached order,
     * later ticks take the no-order branch, so the delayed finish is not queued again.
     */
    private fun postExpiredDialog(context: Context, order: OrderDetailBean,isForceExit: Boolean) {
        handler.post {
            if (!SandBoxHelper.canShowOverlay(context)) {
                val msg = getStringRes(context, R.string.order_expiration_tips)
                Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
                if (!isForceExit) {
                    handler.postDelayed({
                        finishOrder(context, order)
                        SandBoxHelper.stopMonitor()
                    }, 4000)
                }
            } else {
                if (!isForceExit) {
                    if (expiredDialog != null) {
                        val dialog = expiredDialog as androidx.appcompat.app.AlertDialog
                        // Avoids showing an already visible dialog again on each tick.
                        if (!dialog.isShowing) {
                            dialog.show()
                        }
                    }
                } else {
                    if (exitDialog != null) {
                        val dialog = exitDialog as androidx.appcompat.app.AlertDialog
                        if (!dialog.isShowing) {
                            dialog.show()
                        }
                    }
                }
            }

        }
    }

    /**
     * Deleting "orderInfo" last makes the next timer tick treat the session as having no order.
     */
    private fun finishOrder(context: Context, orderDetail: OrderDetailBean) {
        SandBoxHelper.stopGame(context,orderDetail.gameId)
        sendCheckGameBroadcast()
        userCache.delete("orderInfo")
    }

    private fun createContinueDialog(context: Context) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(context, R.style.alertDialogStyle)
        builder.setTitle(R.string.order_ready_finish)
        builder.setMessage(getStringRes(context, R.string.continue_rent_order))
        // The order is read from the cache when OK is clicked, so it reflects the order cached at
        // that moment, not at dialog creation.
        builder.setPositiveButton(R.string.str_ok) { dialog, _ ->
            val cacheStr = userCache.string("orderInfo")
            if (!TextUtils.isEmpty(cacheStr)) {
                val orderInfo = GsonUtils.fromJson(cacheStr, OrderDetailBean::class.java)
                if (orderInfo != null) {
                    val intent = Intent()
                    intent.putExtra("id", orderInfo.orderId)
                    intent.putExtra("goodsId", orderInfo.accountSeatId)
                    // Extras carry the order id, the seat id as "goodsId" and a "from" value of 2.
                    intent.putExtra("from", 2)
                    intent.component = ComponentName(context,"com.quamedex.moduleorder.ui.detail.OrderDetailActivity")
                    // NEW_TASK is required because the context is the application context, not an
                    // activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }
            dialog.dismiss()
        }.setNegativeButton(R.string.str_cancel) { dialog, _ ->
            dialog.dismiss()
        }
        mContinueOrderDialog = builder.create()
        // TYPE_APPLICATION_OVERLAY is required from API 26; earlier versions use
        // TYPE_SYSTEM_ALERT. Either lets a service show the dialog without an activity window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mContinueOrderDialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        } else {
            mContinueOrderDialog.window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
        }
    }

    private fun createExpiredDialog(context: Context) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(context, R.style.alertDialogStyle)
        builder.setTitle(R.string.order_expiration_notification)
        builder.setMessage(R.string.order_expiration_tips)
        // OK ends the order only when the cache still holds a parsable order; the dialog is
        // dismissed either way.
        builder.setPositiveButton(R.string.str_ok) { dialog, _ ->
            val cacheStr = userCache.string("orderInfo")
            if (!TextUtils.isEmpty(cacheStr)) {
                val orderInfo = GsonUtils.fromJson(cacheStr, OrderDetailBean::class.java)
                if (orderInfo != null) {
                    finishOrder(context,orderInfo)
                }
            }
            dialog.dismiss()
        }
        // Any dismissal, including the one after OK, stops the monitor.
        builder.setOnDismissListener {
          onExpiredDialogDismiss(it)
        }
        // Not cancelable, so the back key cannot close it; only OK does.
        builder.setCancelable(false)
        expiredDialog = builder.create()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            expiredDialog?.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        } else {
            expiredDialog?.window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
        }
    }

    private fun onExpiredDialogDismiss(it: DialogInterface) {
        SandBoxHelper.stopMonitor()
    }

    private fun createExitDialog(context: Context) {
        val builder = androidx.appcompat.app.AlertDialog.Builder(context, R.style.alertDialogStyle)
        builder.setTitle(R.string.order_expiration_notification)
        builder.setMessage(R.string.order_expiration_tips)
        // Unlike the expired dialog, OK here only deletes the cached order and does not stop the
        // game.
        builder.setPositiveButton(R.string.str_ok) { dialog, _ ->
            userCache.delete("orderInfo")
            dialog.dismiss()
        }
        exitDialog = builder.create()
        // Any dismissal stops the monitor.
        exitDialog!!.setOnDismissListener {
            onExitDialogDismiss(it)
        }
        exitDialog!!.setCancelable(false)
        exitDialog!!.setCanceledOnTouchOutside(false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            exitDialog!!.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        } else {
            exitDialog!!.window?.setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT)
        }
    }

    /**
     * Path and event type are only logged; any watched change while the game runs sends the
     * ".game.obb" intent to GameSOCheckBroadcastReceiver, passes the change to SandBoxHelper and
     * restarts monitoring. Changes while the game is not running are ignored.
     */
    override fun onFileChanged(path: String?, eventType: Int) {
        LogUtil.tag("CheckProcessService").e("onFileChanged: $path")
        if (SandBoxHelper.isGameRunning(gamePkg)) {
            val intent = Intent(applicationContext.packageName + ".game.obb")
            intent.component = ComponentName(applicationContext, GameSOCheckBroadcastReceiver::class.java)
            applicationContext.sendBroadcast(intent)
            SandBoxHelper.handleGameFileChanged(applicationContext, gamePkg,true)
            SandBoxHelper.startMonitor(gamePkg)
        }
    }

    /**
     * Mirrors onExpiredDialogDismiss; the dialog argument is unused.
     */
    private fun onExitDialogDismiss(it: DialogInterface) {
        SandBoxHelper.stopMonitor()
    }
}
