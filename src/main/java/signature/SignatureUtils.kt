package signature

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import java.security.MessageDigest

/**
 * The signing certificate of an installed package, as the upper-case hex SHA-1 of its first
 * certificate; empty when the package is not installed.
 */
object SignatureUtils {
    fun getSignature(context: Context, packageName: String): String {
        return try {
            val pm = context.packageManager
            val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    .signingInfo?.apkContentsSigners
            } else {
                @Suppress("DEPRECATION")
                pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            }
            val first = signatures?.firstOrNull() ?: return ""
            MessageDigest.getInstance("SHA-1").digest(first.toByteArray())
                .joinToString("") { "%02X".format(it) }
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }
}
