package rootcheck

import java.io.File

/**
 * Whether the device looks rooted: a su binary on the usual paths or test-keys in the build tags.
 */
object RootChecker {
    private val suPaths = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su",
        "/system/bin/.ext/su", "/data/local/xbin/su", "/data/local/bin/su", "/su/bin/su"
    )

    fun isDeviceRooted(): Boolean {
        val tags = android.os.Build.TAGS
        return (tags != null && tags.contains("test-keys")) || suPaths.any { File(it).exists() }
    }
}
