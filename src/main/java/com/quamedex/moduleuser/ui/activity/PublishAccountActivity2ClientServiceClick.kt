/*
 * Image-click handler that, when the user router service exists, opens client service with Api's
 * client-service URL.
 */
package com.quamedex.moduleuser.ui.activity

import android.widget.ImageView
import com.quamedex.libcommon.net.Api
import router.UserRouterFacade

internal object PublishAccountActivity2ClientServiceClick : (ImageView) -> Unit {
    override fun invoke(it: ImageView) {
        UserRouterFacade.getService()?.toClientService(Api.clientServiceUrl())
    }
}
