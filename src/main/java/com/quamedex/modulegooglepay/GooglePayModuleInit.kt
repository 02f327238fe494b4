/*
 * Androidx Startup initializer that logs a message and initializes BillingDataSource with the
 * application context; listing AppModuleInit as a dependency makes Startup run that initializer
 * first.
 */
package com.quamedex.modulegooglepay

import android.content.Context
import androidx.startup.Initializer
import com.ccj.client.android.analytics.e_2
import com.quamedex.libcommon.AppModuleInit
import com.quamedex.modulegooglepay.billing.BillingDataSource

class GooglePayModuleInit : Initializer<Unit> {
    fun initModule(context: Context) {
        e_2.e("ModuleInit", "谷歌支付组件初始化")
        BillingDataSource.initialize(context.applicationContext)
    }

    override fun create(context: Context) {
        initModule(context)
    }

    override fun dependencies(): MutableList<Class<out Initializer<*>>> {
        return mutableListOf(AppModuleInit::class.java)
    }
}
