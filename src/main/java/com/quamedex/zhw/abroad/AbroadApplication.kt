package com.quamedex.zhw.abroad

import app.invite.InviteBannerProvider
import com.quamedex.libcommon.QuameDexApplication
import feature.FunctionView

/**
 * The app's Application: what the shared QuameDexApplication asks of the app.
 */
open class AbroadApplication : QuameDexApplication() {

    override fun providePackageName(): String = packageName

    override fun provideVersionName(): String = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()

    override fun provideCustomFunctionView(): FunctionView = object : FunctionView {
        override val isEnabled = false
    }

    override fun provideBannerProvider() = InviteBannerProvider()
}
