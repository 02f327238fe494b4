/*
 * Receives Firebase In-App Messaging click callbacks and logs which action URL was clicked under
 * the FCM_PUSH tag.
 */
package app.inappmessaging

import com.google.firebase.inappmessaging.FirebaseInAppMessagingClickListener
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.InAppMessage
import logging.LogUtil

class InAppMessageClickLogger : FirebaseInAppMessagingClickListener {
    override fun messageClicked(inAppMessage: InAppMessage, action: Action) {
        // The brackets keep an empty URL visible.
        LogUtil.tag("FCM_PUSH").e("In-App Messaging messageClicked->url=[${action.actionUrl}]")
    }
}
