/*
 * Private singleton factory whose invoke builds a new PublishUploadPicAdapter on every call, never
 * reusing one.
 */
package com.quamedex.moduleuser.ui.activity

import com.quamedex.moduleuser.ui.adapter.PublishUploadPicAdapter

private object PublishAccountActivity2ReasonPicAdapterFactory : () -> PublishUploadPicAdapter  {
    override fun invoke(): PublishUploadPicAdapter {
        return PublishUploadPicAdapter()
    }
}
