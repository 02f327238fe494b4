// Plain stand-in for the com.ccj.client JJEvent analytics SDK, written for this build: keeps events in memory and logs them; nothing is sent.
package com.ccj.client.android.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each recorded event is logged under the tag "JJEvent" and kept until {@link #pushEvent}, which
 * logs how many were waiting and lets them go. The push address is only logged, never contacted.
 */
public final class JJEventManager {
    private static final String TAG = "JJEvent";
    private static final List<String> PENDING = new ArrayList<>();

    private JJEventManager() {
    }

    static void record(String category, String action, String label, Map<String, Object> params) {
        String line = category + " / " + action + " / " + label + " " + params;
        synchronized (PENDING) {
            PENDING.add(line);
        }
        Log.i(TAG, "event " + line);
    }

    /** Sends what was recorded: here it is logged and dropped. */
    public static void pushEvent() {
        int count;
        synchronized (PENDING) {
            count = PENDING.size();
            PENDING.clear();
        }
        Log.i(TAG, "push " + count + " event(s)");
    }

    public static final class Builder {
        private String pushUrl;
        private boolean debug;
        private int sidPeriodMinutes;
        private double pushLimitMinutes;
        private int pushLimitNum;
        private String appDs;

        public Builder(Context context) {
        }

        public Builder setPushUrl(String pushUrl) {
            this.pushUrl = pushUrl;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setSidPeriodMinutes(int minutes) {
            this.sidPeriodMinutes = minutes;
            return this;
        }

        public Builder setPushLimitMinutes(double minutes) {
            this.pushLimitMinutes = minutes;
            return this;
        }

        public Builder setPushLimitNum(int count) {
            this.pushLimitNum = count;
            return this;
        }

        public Builder setAppDs(String appDs) {
            this.appDs = appDs;
            return this;
        }

        public void start() {
            Log.i(TAG, "start: push url " + pushUrl + ", debug " + debug + ", session " + sidPeriodMinutes
                    + " min, push every " + pushLimitMinutes + " min or " + pushLimitNum + " events, ds " + appDs);
        }
    }
}
