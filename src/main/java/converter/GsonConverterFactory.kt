/*
 * Retrofit converter factory that builds Gson-based converters: request bodies are written as
 * plain JSON, and response converters receive the factory's current encryptor and callback. Both
 * values are read each time a response converter is created, so they need to be set before
 * Retrofit asks the factory for converters.
 */
package converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class GsonConverterFactory private constructor(private val gson: Gson) :
    Converter.Factory() {

    //加解密器
    private var encryptor: Encryptor? = null

    private var callback: Callback? = null

    fun setEncryptor(encryptor: Encryptor?) {
        this.encryptor = encryptor
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    override fun requestBodyConverter(
        type: Type, parameterAnnotations: Array<Annotation?>,
        methodAnnotations: Array<Annotation?>, retrofit: Retrofit
    ): Converter<*, RequestBody>? {
        val adapter = gson.getAdapter(TypeToken.get(type))
        // The adapter is cast to TypeAdapter<Any?> because both converters accept values typed as
        // Any?.
        return GsonRequestBodyConverter(gson, adapter as TypeAdapter<Any?>, null)
    }

    override fun responseBodyConverter(
        type: Type, annotations: Array<Annotation?>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        val adapter = gson.getAdapter(TypeToken.get(type))
        return GsonResponseBodyConverter(gson, adapter as TypeAdapter<Any?>, encryptor, callback)
    }

    companion object Builder {

        fun create(gson: Gson?): GsonConverterFactory {
            // The constructor is private, so create is the only way to get an instance from
            // outside; a null gson is rejected with IllegalArgumentException.
            if (gson == null) throw IllegalArgumentException("GSON MUST BE NULL")
            return GsonConverterFactory(gson)
        }
    }

}
