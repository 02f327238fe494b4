package com.quamedex.modulehome.ui.splash

import com.quamedex.libbase.base.QuameDexBaseViewModel

/**
 * SplashAdsFragment's view model: the fragment reads the cached ad and counts down itself.
 */
class SplashAdsVM : QuameDexBaseViewModel()
