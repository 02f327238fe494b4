/*
 * Carries an ad's artwork as a nullable bitmap and a nullable Lottie composition.
 */
package com.quamedex.modulehome.vo

import android.graphics.Bitmap
import com.airbnb.lottie.LottieComposition

data class AppDailyActivitiesAds(
    var adsResource: Bitmap? = null,
    val adsLottieResource: LottieComposition? = null,

    )
