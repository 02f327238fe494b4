/*
 * Builder that collects the pieces of a network call: the work itself, an optional loading UI, a
 * failure handler and a completion callback. Outside code can set these only through its methods.
 */
package com.quamedex.libbase.coroutine

import com.quamedex.libbase.base.UIChange
import kotlinx.coroutines.CoroutineScope

class RetrofitCoroutineDSL {
    /**
     * Stays uninitialized until safeCoroutine runs, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var apiBlock: suspend CoroutineScope.() -> Unit
        private set
    internal var uiChange: UIChange? = null
        private set
    internal var failBlock: (suspend CoroutineScope.(Throwable) -> Unit)? = null
        private set
    internal var completeBLock: (() -> Unit)? = null
        private set


    fun safeCoroutine(block: suspend CoroutineScope.() -> Unit) {
        apiBlock = block
    }


    fun loadingUI(uiChange: UIChange?) {
        this.uiChange = uiChange
    }


    fun onFail(block: suspend CoroutineScope.(Throwable) -> Unit) {
        failBlock = block
    }

    fun onComplete(block: () -> Unit) {
        completeBLock = block
    }
}
