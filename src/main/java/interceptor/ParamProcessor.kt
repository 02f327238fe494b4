package interceptor

/**
 * Rewrites a request's parameters and gives the headers it carries.
 */
interface ParamProcessor {
    fun processParams(originalParams: Map<String, String>, url: String): Map<String, String>

    fun getHeaders(url: String): Map<String, String>
}
