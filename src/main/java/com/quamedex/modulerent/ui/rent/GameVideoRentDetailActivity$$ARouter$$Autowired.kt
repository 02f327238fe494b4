/*
 * Fills GameVideoRentDetailActivity's router fields from its launch intent: from_page and id as
 * strings and autoShow as a boolean. Each field keeps its current value when its extra is missing.
 */
package com.quamedex.modulerent.ui.rent

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.RouterProvider

class `GameVideoRentDetailActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = RouterProvider.getInstance().navigation(SerializationService::class.java) as? SerializationService

        // The target must be a GameVideoRentDetailActivity, or the cast throws.
        val substitute = target as GameVideoRentDetailActivity

        // With no extras bundle at all, the elvis keeps the existing value; getString's default
        // covers a missing key.
        substitute.fromPageByARouter = substitute.intent.extras?.getString("from_page", substitute.fromPageByARouter) ?: substitute.fromPageByARouter

        substitute.idByARouter = substitute.intent.extras?.getString("id", substitute.idByARouter) ?: substitute.idByARouter

        substitute.autoShowByARouter = substitute.intent.getBooleanExtra("autoShow", substitute.autoShowByARouter)

    }
}
