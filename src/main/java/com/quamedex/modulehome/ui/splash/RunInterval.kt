/*
 * Runs tick on the main dispatcher and then waits intervalMs, repeating for as long as the calling
 * scope is active.
 */
package com.quamedex.modulehome.ui.splash

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal suspend fun CoroutineScope.runInterval(intervalMs: Long, tick: () -> Unit) {
    while (isActive) {
        try {
            withContext(Dispatchers.Main) {
                tick()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            // Other exceptions are printed and the loop keeps going; cancellation is rethrown so
            // the loop ends with its scope.
            if (ex is CancellationException) {
                throw ex
            }
        }
        delay(intervalMs)
    }
}
