package widgets

/**
 * The widget providers registered at start.
 */
object WidgetRegistry {
    private val providers = mutableListOf<Any>()

    fun register(provider: Any) {
        providers += provider
    }
}
