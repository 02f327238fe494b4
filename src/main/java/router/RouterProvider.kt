package router

import android.app.Application
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The app's one way to the router: every page, provider and injection goes through here.
 */
object RouterProvider {

    @JvmStatic
    fun getInstance(): ARouter = ARouter.getInstance()

    @JvmStatic
    fun init(application: Application) {
        ARouter.init(application)
    }
}
