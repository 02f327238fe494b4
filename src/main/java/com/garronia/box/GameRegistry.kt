package com.garronia.box

import android.content.Context
import android.content.pm.PackageManager

/**
 * The games the sandbox runs: the backend's game id and the game's package name.
 */
object GameRegistry {
    const val MOBILE_LEGENDS_PKG = "com.mobile.legends"
    const val PUBG_PKG = "com.tencent.ig"

    private val games = mapOf("101" to MOBILE_LEGENDS_PKG, "102" to PUBG_PKG)

    /** The package name of a sandbox game; null for other games. */
    fun packageOf(gameId: String?): String? = games[gameId]

    fun isMobileLegendsId(gameId: String?): Boolean = packageOf(gameId) == MOBILE_LEGENDS_PKG

    fun isPubgId(gameId: String?): Boolean = packageOf(gameId) == PUBG_PKG

    /** Games whose OBB files the sandbox reads, so their OBB folder must be reachable and is watched. */
    fun isObbGame(gameId: String?): Boolean = packageOf(gameId) != null

    /** Games whose status in the sandbox is reported while their order runs. */
    fun needsStatusReport(pkgName: String): Boolean = pkgName in games.values

    /** Games whose resources are copied into the sandbox before the order (Mobile Legends). */
    fun isSupportedGame(gameId: String?): Boolean = isMobileLegendsId(gameId)

    /** The game's package name when the game is installed on the phone; null otherwise. */
    fun findInstalledPackage(context: Context, gameId: String): String? = packageOf(gameId)?.takeIf {
        try {
            context.packageManager.getPackageInfo(it, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
