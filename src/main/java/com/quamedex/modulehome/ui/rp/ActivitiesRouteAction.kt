/*
 * A () -> Unit that reads the promotion URL and title from the user cache and passes both to
 * RouteUrlHelper.openUrl.
 */
package com.quamedex.modulehome.ui.rp

import app.route.RouteUrlHelper
import com.quamedex.libbase.cache.userCache

internal object ActivitiesRouteAction : () -> Unit {
    override fun invoke() {
        val url = userCache.string("user_activities_ads_url")
        val title = userCache.string("user_activities_ads_title")
        RouteUrlHelper.openUrl(url, title)
    }
}
