/*
 * Copies the "id" string extra into OrderDetailActivity.orderIdByARouter. The field keeps its
 * current value when the intent has no extras or no "id" key.
 */
package com.quamedex.moduleorder.ui.detail

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import router.RouterProvider

public class `OrderDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  override public fun inject(target: Any?) {
    serializationService = RouterProvider.getInstance().navigation(SerializationService::class.java)
    // The target must be an OrderDetailActivity, or this cast throws.
    val substitute = target as OrderDetailActivity
    substitute.orderIdByARouter = substitute.intent.extras?.getString("id", substitute.orderIdByARouter) ?: substitute.orderIdByARouter
  }
}
