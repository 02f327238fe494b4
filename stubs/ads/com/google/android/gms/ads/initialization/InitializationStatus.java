// Plain stand-in for Google Mobile Ads, written for this build: the outcome of starting the ads SDK.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
