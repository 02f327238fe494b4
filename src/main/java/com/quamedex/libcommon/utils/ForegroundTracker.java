/*
 * Turns activity lifecycle callbacks into app-level foreground and background events delivered to
 * subclasses through onAppForeground and onAppBackground. activityCount tracks started activities;
 * when it drops to zero the app is marked as in the background, and the next resumed activity
 * reports the return to the foreground.
 */
package com.quamedex.libcommon.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public abstract class ForegroundTracker implements Application.ActivityLifecycleCallbacks {

    private int activityCount = 0;
    private int configChangeCount = 0;
    /**
     * Starts false, so the first resume after launch triggers no foreground callback.
     */
    private boolean inBackground = false;

    @Override
    public void onActivityResumed(Activity activity) {
        // 当 activity 进入前台运行时
        if (inBackground) {
            inBackground = false;
            onAppForeground();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // A stop during a configuration change makes configChangeCount negative, so the recreated
        // activity's start only restores it and activityCount stays as before, giving no
        // background event during rotation.
        if (configChangeCount < 0) {
            ++configChangeCount;
        } else {
            ++activityCount;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity.isChangingConfigurations()) {
            --configChangeCount;
        } else {
            --activityCount;
            // 当所有 activity 都停止运行时
            if (activityCount <= 0) {
                inBackground = true;
                onAppBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}

    /**
     * 当 app 进入前台运行时
     */
    public abstract void onAppForeground();

    /**
     * 当 app 进入后台运行时
     */
    public abstract void onAppBackground();

}
