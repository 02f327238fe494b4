/*
 * Receives Firebase In-App Messaging impression callbacks and logs one fixed line per callback
 * under the FCM_PUSH tag, ignoring the message's contents.
 */
package app.inappmessaging

import com.google.firebase.inappmessaging.FirebaseInAppMessagingImpressionListener
import com.google.firebase.inappmessaging.model.InAppMessage
import logging.LogUtil

class InAppMessageImpressionLogger : FirebaseInAppMessagingImpressionListener {
    override fun impressionDetected(inAppMessage: InAppMessage) {
        LogUtil.tag("FCM_PUSH").e("In-App Messaging impressionDetected")
    }
}
