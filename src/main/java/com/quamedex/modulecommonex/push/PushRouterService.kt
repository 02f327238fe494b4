/*
 * Declares an ARouter provider for push: initializing with a Context, registering, and handling a
 * received message Bundle.
 */
package com.quamedex.modulecommonex.push

import android.content.Context
import android.os.Bundle
import com.alibaba.android.arouter.facade.template.IProvider

interface PushRouterService: IProvider {
    fun registerPush()

    fun initPush(context: Context)

    fun handlePushMessage(bundle: Bundle)
}
