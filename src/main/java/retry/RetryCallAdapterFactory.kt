package retry

import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Sends a call again, up to maxRetries more times, when it fails on the network (IOException).
 * An answer from the server, whatever its status, is never retried.
 */
class RetryCallAdapterFactory private constructor(private val maxRetries: Int) : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        @Suppress("UNCHECKED_CAST")
        val delegate = retrofit.nextCallAdapter(this, returnType, annotations) as CallAdapter<Any?, Any>
        return object : CallAdapter<Any?, Any> {
            override fun responseType(): Type = delegate.responseType()

            override fun adapt(call: Call<Any?>): Any = delegate.adapt(RetryCall(call, maxRetries))
        }
    }

    private class RetryCall<T>(private val first: Call<T>, private val maxRetries: Int) : Call<T> {

        @Volatile
        private var current: Call<T> = first

        override fun execute(): Response<T> {
            var retries = 0
            while (true) {
                try {
                    return current.execute()
                } catch (e: IOException) {
                    if (retries++ >= maxRetries || current.isCanceled) throw e
                    current = current.clone()
                }
            }
        }

        override fun enqueue(callback: Callback<T>) = attempt(callback, 0)

        private fun attempt(callback: Callback<T>, retries: Int) {
            current.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    callback.onResponse(this@RetryCall, response)
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    if (t is IOException && retries < maxRetries && !call.isCanceled) {
                        current = call.clone()
                        attempt(callback, retries + 1)
                    } else {
                        callback.onFailure(this@RetryCall, t)
                    }
                }
            })
        }

        override fun clone(): Call<T> = RetryCall(first.clone(), maxRetries)

        override fun isExecuted(): Boolean = current.isExecuted

        override fun cancel() = current.cancel()

        override fun isCanceled(): Boolean = current.isCanceled

        override fun request(): Request = current.request()

        override fun timeout(): Timeout = current.timeout()
    }

    companion object {
        @JvmStatic
        fun create(maxRetries: Int) = RetryCallAdapterFactory(maxRetries)
    }
}
