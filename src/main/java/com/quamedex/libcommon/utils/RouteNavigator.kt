/*
 * Drives ARouter navigation from a Fragment, so the destination starts through
 * Fragment.startActivityForResult and its result comes back to that fragment. create builds the
 * Postcard from a path, and the with* methods add extras and return this for chaining. navigate
 * completes the route and runs interceptors unless the postcard uses the green channel, then
 * launches. When no route is found, navigate calls the callback's onLost, or ARouter's
 * DegradeService when there is no callback.
 */
package com.quamedex.libcommon.utils

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.exception.NoRouteFoundException
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.callback.NavigationCallback
import com.alibaba.android.arouter.facade.service.DegradeService
import com.alibaba.android.arouter.facade.service.InterceptorService
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 基于Fragment的路由导航器，通过startActivityForResult跳转
 */
class RouteNavigator(
    private val fragment: Fragment,
    val postcard: Postcard,
) {


    /**
     * ARouter must already be initialised, because getInstance throws otherwise.
     */
    companion object Factory {
        fun create(
            fragment: Fragment,
            path: String
        ): RouteNavigator {
            val postcard = ARouter.getInstance().build(path)
            return RouteNavigator(fragment, postcard)
        }
    }

    /**
     * Builds the Intent from the completed postcard: destination, extras, flags unless -1, and
     * action when one is set. The Intent is built by hand so the fragment can start it for a
     * result.
     */
    private fun launchActivity(
        requestCode: Int,
        callback: NavigationCallback?
    ) {
        // postcard.destination is filled in only by LogisticsCenter.completion, so this must run
        // after navigate's completion step.
        val intent = Intent(fragment.activity, postcard.destination)
        intent.putExtras(postcard.extras)

        val flags = postcard.flags
        if (-1 != flags) {
            intent.flags = flags
        }

        val action = postcard.action
        if (!TextUtils.isEmpty(action)) {
            intent.action = action
        }

        // onContinue may be invoked off the main thread, so the start and the transition override
        // are posted to it.
        MainLooper.instance.runOnMainThread {
            fragment.startActivityForResult(intent, requestCode, postcard.optionsBundle)
            if (-1 != postcard.enterAnim && -1 != postcard.exitAnim) {
                fragment.requireActivity().overridePendingTransition(postcard.enterAnim, postcard.exitAnim)
            }
        }
        // onArrival fires right after posting, possibly before the activity has started.
        callback?.onArrival(postcard)
    }

    fun navigateForResult(
        requestCode: Int
    ) {
        navigate(requestCode,null)
    }

    fun navigate(
        requestCode: Int,
        navigationCallback: NavigationCallback?
    ) {
        try {
            // completion resolves the destination and green-channel flag from the route table and
            // throws NoRouteFoundException for an unknown path.
            LogisticsCenter.completion(postcard)
        } catch (ex: NoRouteFoundException) {
            if (navigationCallback != null) {
                navigationCallback.onLost(postcard)
            } else {
                val degradeService = ARouter.getInstance().navigation(DegradeService::class.java)
                degradeService?.onLost(fragment.context, postcard)
            }
            return
        }
        navigationCallback?.onFound(postcard)
        if (!postcard.isGreenChannel) {
            val interceptorService = ARouter.getInstance().build("/arouter/service/interceptor").navigation() as InterceptorService
            interceptorService.doInterceptions(postcard, object : InterceptorCallback {
                override fun onContinue(postcard: Postcard) {
                    launchActivity(requestCode, navigationCallback)
                }

                override fun onInterrupt(exception: Throwable) {
                    // Passes the navigator's own postcard, because the lambda has no parameter of
                    // that name here.
                    navigationCallback?.onInterrupt(this@RouteNavigator.postcard)
                }
            })
        } else {
            launchActivity(requestCode, navigationCallback)
        }
    }



    /**
     * Extras are written into the postcard, so they must be added before navigate, since
     * launchActivity copies postcard.extras.
     */
    fun withBoolean(key: String, value: Boolean): RouteNavigator {
        postcard.withBoolean(key, value)
        return this
    }

    fun withString(key: String, value: String?): RouteNavigator {

        postcard.withString(key, value)
        return this
    }


}
