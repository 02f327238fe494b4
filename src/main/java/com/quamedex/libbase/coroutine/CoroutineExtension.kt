/*
 * Extension functions that launch a coroutine, run a caller-supplied block inside a nested
 * coroutineScope, send any error to a failure callback, and run a completion callback in finally.
 * The DSL variants build a RetrofitCoroutineDSL from the builder lambda, run its apiBlock, log the
 * error after passing it through AppInternalErrorHandle.handleException, then call failBlock and
 * completeBLock. The ViewModel and LifecycleOwner variants also fire the dialog show event first
 * and the dismiss event in finally, so the dialog closes on success and failure alike.
 */
package com.quamedex.libbase.coroutine

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import logging.LogUtil
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// The api block runs on the IO dispatcher; fail and complete callbacks run on the main thread.
fun GlobalScope.launchBackground(dsl: RetrofitCoroutineDSL.() -> Unit): Job {
    // The builder lambda is applied before launching, so the callbacks are already set when the
    // coroutine starts.
    val coroutineDsl = RetrofitCoroutineDSL().also(dsl)

    return launch(Dispatchers.Main) {
        try {
            // The nested coroutineScope waits for children started from the api block, and their
            // failures are rethrown here, so the catch below handles them too.
            coroutineScope {
                withContext(Dispatchers.IO) {
                    coroutineDsl.apiBlock(this)
                }
            }
        } catch (e: Throwable) {
            val resultException = AppInternalErrorHandle.handleException(e)
            LogUtil.tag("CoroutineExtension").i(resultException, "")
            coroutineDsl.failBlock?.invoke(this, resultException)
        } finally {
            coroutineDsl.completeBLock?.invoke()
        }
    }
}

fun ViewModel.launchUI(dsl: RetrofitCoroutineDSL.() -> Unit) {
    viewModelScope.launch {
        val coroutineDsl = RetrofitCoroutineDSL().also(dsl)
        try {
            coroutineScope {
                coroutineDsl.uiChange?.showDialogEvent()?.call()
                coroutineDsl.apiBlock(this)
            }
        } catch (e: Throwable) {
            val resultException = AppInternalErrorHandle.handleException(e)
            LogUtil.tag("CoroutineExtension").i(resultException, "")
            coroutineDsl.failBlock?.invoke(this, resultException)
        } finally {
            coroutineDsl.uiChange?.dismissDialogEvent()?.call()
            coroutineDsl.completeBLock?.invoke()
        }
    }
}

fun CoroutineScope.safetyLaunch(
    context: CoroutineContext = EmptyCoroutineContext,
    onError: ((Exception) -> Unit)? = null,
    onFinally: (() -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
) {
    launch(context) {
        try {
            coroutineScope {
                block(this)
            }
        } catch (e: Exception) {
            LogUtil.tag("CoroutineExtension").i(e, "occurs exception in ")
            // Errors thrown by onError are caught and printed, so they do not propagate to the
            // launching scope.
            try {
                onError?.invoke(e)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } finally {
            onFinally?.invoke()
        }
    }
}

/**
 * This follows the same flow as ViewModel.launchUI but uses lifecycleScope, so the work is
 * cancelled when the owner is destroyed.
 */
fun LifecycleOwner.launchUI(dsl: RetrofitCoroutineDSL.() -> Unit) {
    lifecycleScope.launch {
        val coroutineDsl = RetrofitCoroutineDSL().also(dsl)
        try {
            coroutineScope {
                coroutineDsl.uiChange?.showDialogEvent()?.call()
                coroutineDsl.apiBlock(this)
            }
        } catch (e: Throwable) {
            val resultException = AppInternalErrorHandle.handleException(e)
            LogUtil.tag("CoroutineExtension").i(resultException, "")
            coroutineDsl.failBlock?.invoke(this, resultException)
        } finally {
            coroutineDsl.uiChange?.dismissDialogEvent()?.call()
            coroutineDsl.completeBLock?.invoke()
        }
    }
}
