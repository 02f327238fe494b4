package com.quamedex.modulepush.fcm

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.notify.NotificationHelper
import app.route.JumpRouter

/**
 * Receives FCM's push broadcast: shows the message as a notification whose tap opens the launcher with
 * the message data as extras (the launcher hands them to the home screen, which calls
 * PushRouterService.handlePushMessage → handleFCMMessage).
 */
class DFFCMBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val extras = intent.extras ?: return
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        launch.putExtras(extras)
        val pending = PendingIntent.getActivity(
            context, extras.getString("google.message_id").hashCode(), launch,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        NotificationHelper.createNotificationChannel(context)
        val notification = NotificationCompat.Builder(context, NotificationHelper.CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon)
            .setContentTitle(extras.getString("gcm.notification.title") ?: extras.getString("title"))
            .setContentText(extras.getString("gcm.notification.body") ?: extras.getString("body"))
            .setAutoCancel(true)
            .setContentIntent(pending)
            .build()
        context.getSystemService(NotificationManager::class.java)
            ?.notify(extras.getString("google.message_id").hashCode(), notification)
    }

    companion object {
        /** Opens the page a message names by its "pageJumpUrl" (the app's jump JSON). */
        @JvmStatic
        fun handleFCMMessage(data: MutableMap<String, String?>) {
            val jump = data["pageJumpUrl"]
            if (!jump.isNullOrEmpty()) {
                JumpRouter.handleJump(jump, null)
            }
        }
    }
}
