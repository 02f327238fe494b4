/*
 * Resolves the web router service once, during class initialization, through RouterProvider at
 * /web/provider_service, and returns that same instance on every call.
 */
package com.quamedex.modulecommonex.web;

import router.RouterProvider;

/**
 *Description:   浏览器提供给外部调用
 */
public abstract class WebServiceProvider {

    public static final WebRouterService getProviderService() {
        return providerService;
    }

    private static final WebRouterService providerService;

    static {
        Object provider
                = RouterProvider
                .getInstance()
                .build("/web/provider_service")
                .navigation();
        // Any other result, including null, makes the getter return null.
        providerService = provider instanceof WebRouterService ? ((WebRouterService) provider)
                : null;
    }

}
