package admanager

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import logging.LogUtil

/**
 * Holds the one rewarded ad of the app: loads it for an account shelf, tells whether it is ready
 * and shows it once (a shown ad is used up, so the next one must be loaded again).
 */
class AdManager private constructor() {

    private var rewardedAd: RewardedAd? = null

    /** [callback] gets (true, null) once the ad is ready, or (false, the error code). */
    fun loadAd(context: Context, setId: String, adUnitId: String, callback: (Boolean, String?) -> Unit) {
        LogUtil.info("loadAd $adUnitId for $setId")
        RewardedAd.load(context, adUnitId, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAd = ad
                callback(true, null)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                rewardedAd = null
                callback(false, error.code.toString())
            }
        })
    }

    fun isAdReady(): Boolean = rewardedAd != null

    /** [callback] gets true once the ad closes after the reward was earned, false otherwise. */
    fun showAd(activity: Activity, callback: (Boolean) -> Unit) {
        val ad = rewardedAd
        if (ad == null) {
            callback(false)
            return
        }
        rewardedAd = null
        var earned = false
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                callback(earned)
            }

            override fun onAdFailedToShowFullScreenContent(error: AdError) {
                callback(false)
            }
        })
        ad.show(activity) { earned = true }
    }

    fun release() {
        rewardedAd = null
    }

    companion object {
        private val instance = AdManager()

        @JvmStatic
        fun getInstance(): AdManager = instance
    }
}
