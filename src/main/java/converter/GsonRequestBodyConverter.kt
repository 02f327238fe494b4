/*
 * Serializes any value to a UTF-8 JSON RequestBody with the supplied Gson adapter, writing through
 * an okio Buffer.
 */
package converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.OutputStreamWriter
import java.nio.charset.Charset
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer
import retrofit2.Converter

internal class GsonRequestBodyConverter
/**
 * Create a new instance with `gson` and `adapter` and
 * optional `encryptor`.
 */
    (private val gson: Gson, private val adapter: TypeAdapter<Any?>, encryptor: RequestEncryptor?) :
    Converter<Any?, RequestBody> {
    override fun convert(value: Any?): RequestBody? {
        val buffer = Buffer()
        val writer = OutputStreamWriter(buffer.outputStream(), UTF8)
        val jsonWriter = gson.newJsonWriter(writer)
        adapter.write(jsonWriter, value)
        // Closing flushes the OutputStreamWriter into the buffer; reading the bytes before this
        // could miss characters still held by the writer.
        jsonWriter.close()
        return buffer.readByteString().toRequestBody(MEDIA_TYPE)
    }

    companion object {

        /**
         * Sent with every body and names UTF-8, matching the writer's charset.
         */
        private val MEDIA_TYPE = "application/json; charset=UTF-8".toMediaType()
        private val UTF8 = Charset.forName("UTF-8")
    }
}
