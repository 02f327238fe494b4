package result

import java.lang.reflect.Type
import retrofit2.CallAdapter
import retrofit2.Retrofit

/**
 * Adapts return types that stand for a call's result. Every service of the app declares suspend
 * functions answering ApiResponse, which Retrofit serves itself, so this factory takes none and
 * leaves each type to the next factory.
 */
class ResultCallAdapterFactory private constructor() : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? = null

    companion object {
        @JvmStatic
        fun create() = ResultCallAdapterFactory()
    }
}
