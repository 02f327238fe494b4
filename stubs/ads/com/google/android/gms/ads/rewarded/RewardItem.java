// Plain stand-in for Google Mobile Ads, written for this build: the reward a watched ad gives.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
