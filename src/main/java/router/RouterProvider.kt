package router

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The app's one way to the router: every page, provider and injection goes through here.
 */
object RouterProvider {

    /**
     * The route tables arouter-compiler generates (module "app") and the ones arouter-api ships.
     */
    private val routeTables = listOf(
        "ARouter\$\$Root\$\$arouterapi", "ARouter\$\$Providers\$\$arouterapi",
        "ARouter\$\$Root\$\$app", "ARouter\$\$Providers\$\$app", "ARouter\$\$Interceptors\$\$app"
    )

    @JvmStatic
    fun getInstance(): ARouter = ARouter.getInstance()

    @JvmStatic
    fun init(application: Application) {
        // What the arouter-register Gradle plugin injects into LogisticsCenter on a device build:
        // the tables are registered by name, so ARouter needs no scan of the APK's dex files.
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        routeTables.forEach { register.invoke(null, "com.alibaba.android.arouter.routes.$it") }
        ARouter.init(application)
    }
}
