// Plain stand-in for Facebook App Events, written for this build: events go to android.util.Log.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class AppEventsLogger {
    private static final String TAG = "FacebookAppEvents";
    private static volatile String userId;

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void setUserID(String id) {
        userId = id;
        Log.d(TAG, "user id=" + id);
    }

    @SuppressWarnings("deprecation") // Bundle.get reads a value of any type
    public void logEvent(String eventName, Bundle parameters) {
        StringBuilder text = new StringBuilder("{");
        if (parameters != null) {
            for (String key : parameters.keySet()) {
                if (text.length() > 1) {
                    text.append(", ");
                }
                text.append(key).append('=').append(parameters.get(key));
            }
        }
        Log.i(TAG, "event " + eventName + " " + text.append('}') + " user=" + userId);
    }
}
