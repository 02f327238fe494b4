/*
 * Receives the callback intent from an external authorization flow and passes it to the SDK API,
 * which reports back through the EventHandler methods. On success the auth code is posted on the
 * event bus; on a failure that is not a cancellation a toast is shown and the error is logged. The
 * screen then closes.
 */
package com.quamedex.modulelogin.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import auth.AuthResponse
import logging.LogUtil
import com.quamedex.libcommon.extension.showToast
import com.quamedex.libcommon.manager.LiveEventBusHelper
import com.quamedex.modulelogin.R
import handler.EventHandler
import model.BaseRequest
import model.BaseResponse
import openapi.ApiFactory

class TikTokEntryActivity : AppCompatActivity(), EventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ApiFactory.create(this).handleIntent(intent, this)
    }

    override fun onReq(req: BaseRequest) {
    }

    /**
     * Only AuthResponse is handled, and the activity closes after every one of them; a cancelled
     * authorization closes without a toast.
     */
    override fun onResp(resp: BaseResponse) {
        if (resp is AuthResponse) {
            if (resp.isSuccess) {
                LiveEventBusHelper.postEvent("login_authorize_tiktok_code", resp.authCode)
            } else if (!resp.isCancelled) {
                showToast(R.string.str_login_failure)
                LogUtil.tag("TikTokEntryActivity").d("onResp: ${resp.errCode} ${resp.errStr}")
            }
            finish()
        }
    }

    /**
     * A callback intent that cannot be handled shows the failure toast and closes the screen.
     */
    override fun onErrorIntent(intent: Intent) {
        showToast(R.string.str_login_failure)
        finish()
    }
}
