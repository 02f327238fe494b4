// Plain stand-in for Google Mobile Ads, written for this build: why an ad could not load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
