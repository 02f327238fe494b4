package standin.backend

/**
 * The backend stand-in for the whole test run, on a free port of 127.0.0.1: the app's API services
 * keep the first base URL they see, so every test class uses this one server.
 */
object TestBackend {
    val server: BackendServer by lazy {
        BackendServer.start("http://127.0.0.1:0/").also { System.setProperty("api_base_url", it.baseUrl()) }
    }
}
