/*
 * Keeps one AppDailyActivitiesAds value in a static field that is read and replaced through the
 * INSTANCE singleton. It stays null until setAds is called.
 */
package com.quamedex.modulehome.ui.rp;

import com.quamedex.modulehome.vo.AppDailyActivitiesAds;

public final class DailyAdsHolder {

    private static AppDailyActivitiesAds ads;

    public static final DailyAdsHolder INSTANCE = new DailyAdsHolder();

    private DailyAdsHolder() {

    }

    public final AppDailyActivitiesAds getAds() {
        return ads;
    }

    public final void setAds(AppDailyActivitiesAds ads) {
        this.ads = ads;
    }
}
