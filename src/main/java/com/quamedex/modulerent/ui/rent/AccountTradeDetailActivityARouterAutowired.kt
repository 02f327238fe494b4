/*
 * Fills AccountTradeDetailActivity's route fields from its launching intent: from_page and id as
 * strings, autoShow as a boolean. When an extra is absent, each field keeps its current value, so
 * defaults set on the activity survive.
 */
package com.quamedex.modulerent.ui.rent

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.RouterProvider

class `AccountTradeDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService =
            RouterProvider.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is any other type.
        val substitute = target as AccountTradeDetailActivity
        // Extras can be null when the intent carries none, and the elvis then falls back to the
        // current value.
        substitute.fromPageByARouter = substitute.intent.extras?.getString(
            "from_page",
            substitute.fromPageByARouter
        ) ?: substitute.fromPageByARouter
        substitute.idByARouter = substitute.intent.extras?.getString(
            "id",
            substitute.idByARouter
        ) ?: substitute.idByARouter
        substitute.autoShowByARouter = substitute.intent.getBooleanExtra(
            "autoShow",
            substitute.autoShowByARouter
        )
    }
}
