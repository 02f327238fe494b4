/*
 * Declares a routing service, discoverable through ARouter as an IProvider, that opens a URL with
 * a title.
 */
package com.quamedex.modulecommonex.web

import com.alibaba.android.arouter.facade.template.IProvider

interface WebRouterService : IProvider {

    /**
     * 打开链接
     */
    public fun openUrl(
        url: String,
        title: String
    )
}
