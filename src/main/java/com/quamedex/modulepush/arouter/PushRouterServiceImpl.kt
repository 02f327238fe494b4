/*
 * Routed push service that sets up the notification channel and in-app message logging, gets the
 * FCM token, registers it with the backend and forwards incoming push bundles. registerPush reuses
 * a cached FCM token when a user token is also cached. Otherwise it asks Firebase for a token,
 * stores it under app_fcm_token and then uploads it. uploadFCMToken reads the token from that
 * cache key, so the cache must be written before the upload runs. Each network call runs in its
 * own GlobalScope coroutine through safetyLaunch.
 */
package com.quamedex.modulepush.arouter

import android.content.Context
import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.utils.FormatUtils
import com.quamedex.modulecommonex.push.PushRouterService
import com.quamedex.modulepush.api.PushApiService
import com.quamedex.modulepush.fcm.DFFCMBroadcastReceiver
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.messaging.FirebaseMessaging

import logging.LogUtil

import app.notify.NotificationHelper
import app.inappmessaging.InAppMessageClickLogger
import app.inappmessaging.InAppMessageImpressionLogger

import kotlinx.coroutines.GlobalScope

@Route(path = "/push/provider_service")
class PushRouterServiceImpl : PushRouterService {

    override fun initPush(context: Context) {
        NotificationHelper.createNotificationChannel(context)
        // Removing all listeners first stops repeated initPush calls from adding duplicate click
        // and impression loggers.
        FirebaseInAppMessaging.getInstance().removeAllListeners()
        FirebaseInAppMessaging.getInstance()
            .addClickListener(InAppMessageClickLogger())
        FirebaseInAppMessaging.getInstance()
            .addImpressionListener(InAppMessageImpressionLogger())
    }

    override fun registerPush() {
        GlobalScope.safetyLaunch {
            val fcmTokenCache = appCache.string("app_fcm_token")
            val userTokenCache = userCache.string("user_token")
            // The cached token is uploaded only when a user token is also cached. Otherwise a
            // fresh token is requested from Firebase, even if an FCM token is already cached.
            if (fcmTokenCache.isNotEmpty() && userTokenCache.isNotEmpty()) {
                uploadFCMToken(fcmTokenCache)
            } else {
                // The listener runs after the Firebase task completes, outside the current
                // coroutine, so the upload is started in a new coroutine.
                FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        val token = task.result
                        // A null or empty token is neither cached nor uploaded, and a failed task
                        // is only logged.
                        if (token != null && token.isNotEmpty()) {
                            appCache.put("app_fcm_token", token)
                            GlobalScope.safetyLaunch {
                                uploadFCMToken(token)
                            }

                        }
                    } else {
                        LogUtil.tag("FCM_PUSH")
                            .e("Fetching FCM registration token failed", task.exception)
                    }
                }
            }
        }
    }

    fun uploadFCMToken(fcmToken: String) {
        GlobalScope.safetyLaunch {
            // The request body is JSON of the form {"registerToken": cached token, "deviceType":
            // "android"}.
            val map = mapOf("registerToken" to appCache.string("app_fcm_token"), "deviceType" to "android")
            GsonUtils.toJson(map)
            val service: PushApiService = PushApiService.service2
            service.registerDevice(FormatUtils.toJsonRequestBody(map))
        }
    }

    override fun handlePushMessage(bundle: Bundle) {
        if (bundle == null) {
            return
        }
        val stringMap = mutableMapOf<String, String?>()
        // Each value is read with getString, so any value that is not a String is stored as null
        // in the map.
        bundle.keySet().forEach {
            val value = bundle.getString(it)
            stringMap[it] = value
        }
        DFFCMBroadcastReceiver.handleFCMMessage(stringMap)
    }

    /**
     * Nothing is done here; all setup happens in initPush.
     */
    override fun init(context: Context?) {
    }
}
