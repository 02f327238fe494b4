package standin.backend

import com.google.gson.JsonObject

/**
 * The backend stand-in for the whole test run, on a free port of 127.0.0.1: the app's API services
 * keep the first base URL they see, so every test class uses this one server.
 */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer.start("http://127.0.0.1:0/").also {
            System.setProperty("api_base_url", it.baseUrl())
            started = state(it.store()).deepCopy()
        }
    }
    private lateinit var started: JsonObject

    /** Puts every table back as the server started, so that each test begins from the same state whatever ran before it. */
    fun reset() {
        val store = server.store()
        synchronized(store) {
            val state = state(store)
            state.keySet().toList().forEach { state.remove(it) }
            started.entrySet().forEach { (name, table) -> state.add(name, table.deepCopy()) }
        }
    }

    private fun state(store: Store) = Store::class.java.getDeclaredField("state").apply { isAccessible = true }.get(store) as JsonObject
}
