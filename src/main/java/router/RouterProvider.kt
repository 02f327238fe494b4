package router

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.utils.PackageUtils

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
        // init takes no note of these registrations and, on a new install or version, scans the
        // dex files: marked as seen, this version reads ARouter's own (empty) cache instead, so no
        // table is loaded twice (a second interceptor table throws).
        if (PackageUtils.isNewVersion(application)) PackageUtils.updateVersion(application)
        ARouter.init(application)
    }
}
