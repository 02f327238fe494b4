package feature

/**
 * A switch the app's flavour provides: whether the web feature with its own WebView data
 * folder is on.
 */
interface FunctionView {
    val isEnabled: Boolean
}
