package managers

import listener.ManagerListener

/**
 * The manager listener types registered at start.
 */
object ManagerRegistry {
    private val listeners = mutableListOf<Class<out ManagerListener>>()

    fun register(listener: Class<out ManagerListener>) {
        listeners += listener
    }
}
