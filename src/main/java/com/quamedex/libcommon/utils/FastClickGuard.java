/*
 * Reports whether a click comes too soon after the last accepted click of the same type, keeping
 * time and type in static fields shared by all callers.
 */
package com.quamedex.libcommon.utils;

public abstract class FastClickGuard {
    private static long minIntervalMillis = 1000;
    private static long lastClickTime;
    private static int lastClickType = -1;

    public static boolean isFastClick() {
        return isFastClick(-1, minIntervalMillis);
    }

    /**
     * @return true 是快速点击; false 是正常点击
     */
    public static boolean isFastClick(int type, long intervalTime) {
        long time = System.currentTimeMillis();
        long timeInterval = time - FastClickGuard.lastClickTime;
        if (timeInterval <= 0) {
            lastClickTime = time;
            lastClickType = type;
            return false;
        }
        if (lastClickType != type) {
            lastClickTime = time;
            lastClickType = type;
            return false;
        }
        if (FastClickGuard.lastClickTime <= 0) {
            FastClickGuard.lastClickTime = time;
            return false;
        }
        // A rejected click leaves lastClickTime as it was, so the window runs from the last
        // accepted click: accepted at 1000, taps at 1500 then 2100 give true, then false.
        if (timeInterval < intervalTime) {
            return true;
        }
        FastClickGuard.lastClickTime = time;
        return false;
    }

}
