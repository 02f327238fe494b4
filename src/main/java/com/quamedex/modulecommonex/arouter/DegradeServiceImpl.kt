/*
 * Registers a global ARouter degrade service at /service/degradeService. Its onLost, called for a
 * route that cannot be found, and its init both do nothing.
 */
package com.quamedex.modulecommonex.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.DegradeService

/**
 * 全局降级策略
 */
@Route(path = "/service/degradeService")
class DegradeServiceImpl : DegradeService {

    override fun onLost(context: Context?, postcard: Postcard) {
        //这里可以做个日志上报
    }

    override fun init(context: Context?) {
    }
}
