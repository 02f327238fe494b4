package com.garronia.box

/**
 * What the start of a game in the sandbox needs beyond the common steps.
 */
object GameSupportHelper {
    /** Sandbox games go through SandBoxHelper.checkSystemEnv before the security scan. */
    fun needSystemCheck(pkgName: String): Boolean = GameRegistry.needsStatusReport(pkgName)

    /** Games whose resources take about 10GB (others 5GB). */
    fun isLargeResourceGame(gameId: String): Boolean = GameRegistry.isPubgId(gameId)
}
