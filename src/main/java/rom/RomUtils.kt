/*
 * Detects ROM traits once at object initialization. It reads build properties from the build.prop
 * file on older Android versions and from SystemProperties through reflection, then lowercases and
 * caches them. The query methods compare against these cached values or against Build.MODEL.
 */
package rom

import android.os.Build
import android.os.Environment
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.lang.reflect.Method
import java.util.Properties

object RomUtils {

    private const val MIUI_VERSION_PROP = "ro.miui.ui.version.name"
    private const val DISPLAY_ID_PROP = "ro.build.display.id"
    private val BRAND: String = Build.BRAND.toLowerCase()
    private const val FLYME_MARK = "flyme"
    /**
     * Both are written only by init, and they stay null when no source supplies a value.
     */
    private var miuiVersion: String? = null
    private var displayId: String? = null

    private const val ZTE_MODEL = "zte c2016"
    private const val ZUK_MODEL = "zuk z1"
    private const val ESSENTIAL_BRAND = "essential"
    private val MEIZU_MODELS = arrayOf("m9", "M9", "mx", "MX")

    init {
        val properties = Properties()
        // Read the /system/build.prop file when the SDK version < Android O(Android 8.0).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            var fileInputStream: FileInputStream? = null
            try {
                fileInputStream = FileInputStream(
                    File(Environment.getRootDirectory(), "build.prop")
                )
                properties.load(fileInputStream)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                closeQuietly(fileInputStream)
            }
        }
        // If the reflective lookup fails, neither readProperty call runs, so both fields stay null
        // even when build.prop held the values.
        try {
            val clazz: Class<*> = Class.forName("android.os.SystemProperties")
            val getMethod: Method = clazz.getDeclaredMethod("get", String::class.java)
            miuiVersion = readProperty(properties, getMethod, MIUI_VERSION_PROP)
            displayId = readProperty(properties, getMethod, DISPLAY_ID_PROP)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun closeQuietly(closeable: Closeable?) {
        if (closeable != null) {
            try {
                closeable.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A value from the file wins. Otherwise SystemProperties.get is invoked statically, and any
     * failure yields null. The result is lowercased, so "V8" matches isMiuiV8.
     */
    private fun readProperty(properties: Properties, invoke: Method, property: String): String? {
        val temp = properties.getProperty(property) ?: try {
            invoke.invoke(null, property) as String
        } catch (e: Exception) {
            null
        }
        return temp?.toLowerCase()
    }

    /**
     * The match is exact, so "v10" matches none of these checks.
     */
    fun isMiuiV5(): Boolean = "v5" == miuiVersion

    fun isMiuiV6(): Boolean = "v6" == miuiVersion

    fun isMiuiV7(): Boolean = "v7" == miuiVersion

    fun isMiuiV8(): Boolean = "v8" == miuiVersion

    fun isMiuiV9(): Boolean = "v9" == miuiVersion

    /**
     * This is a substring match on the lowercased model, and it gives false when the model is
     * null.
     */
    fun isZteC2016(): Boolean = Build.MODEL?.toLowerCase()?.contains(ZTE_MODEL) ?: false
}
