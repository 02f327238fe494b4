// Plain stand-in for the com.ccj.client JJEvent analytics SDK, written for this build: events are recorded and logged.
package com.ccj.client.android.analytics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class JJEvent {
    private JJEvent() {
    }

    /** Records one event: category, action, label and extra parameters. */
    public static void event(String category, String action, String label, Map<String, ?> params) {
        Map<String, Object> copy = new LinkedHashMap<>();
        if (params != null) {
            copy.putAll(params);
        }
        JJEventManager.record(category, action, label, copy);
    }
}
