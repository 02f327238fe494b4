package converter

/**
 * Sees every response value that was parsed in full.
 */
fun interface Callback {
    fun onResult(any: Any?)
}
