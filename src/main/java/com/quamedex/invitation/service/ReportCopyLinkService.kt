/*
 * Runs a one-shot marketing report 30 seconds after each start of the service. The timer task
 * launches a coroutine that saves a marketing record for the cached "user_id" and then calls
 * shareAndRegAddMoney. Only when both calls succeed does it post true on the
 * "copyLinkShareSuccess" event channel and stop the service. Every start adds another task to the
 * same Timer, and onDestroy cancels that Timer along with any tasks still waiting.
 */
package com.quamedex.invitation.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.quamedex.invitation.invitation.InvitationApiService
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libcommon.net.RequestParams
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.GlobalScope
import java.util.Timer
import java.util.TimerTask

class ReportCopyLinkService : Service() {

    private val timer = Timer()

    fun scheduleDetailReport() {
        // The delay is 30 * 1000L = 30000 ms, and the task runs once rather than repeating.
        timer.schedule(object :TimerTask(){
            override fun run() {
                GlobalScope.safetyLaunch {
                    val param = mapOf("activityType" to 1, "shareUserId" to userCache.string("user_id"))
                    val saveResult =InvitationApiService.service.saveMarketing(RequestParams.create(param))
                    // On a failed response the coroutine just returns, so nothing is posted and
                    // the service is not stopped.
                    if (!saveResult.isSuccessful){
                        return@safetyLaunch
                    }
                    val result =InvitationApiService.service.shareAndRegAddMoney(RequestParams.create())
                    if (!result.isSuccessful){
                        return@safetyLaunch
                    }
                    LiveEventBus.get<Boolean>("copyLinkShareSuccess").post(true)
                    // The service stops only after the success event has been posted.
                    stopService(Intent(applicationContext, ReportCopyLinkService::class.java))
                }
            }

        }, 30 * 1000L)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        scheduleDetailReport()
        return START_STICKY
    }
}
