/*
 * Turns a Retrofit response body into an object: the whole body is buffered and read as text,
 * optionally decrypted by the Encryptor, parsed by the Gson adapter, checked for leftover content
 * and then handed to the callback. The listed cryptographic exceptions from decryption are
 * rethrown as EncryptionException, and convert simply delegates to parse.
 */
package converter

import com.quamedex.libbase.retrofit.converter.EncryptionException
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import java.io.StringReader
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import okhttp3.ResponseBody
import retrofit2.Converter

class GsonResponseBodyConverter internal constructor(
    private val gson: Gson, private val adapter: TypeAdapter<Any?>,
    private val encryptor: Encryptor?, private val callback: Callback?
) : Converter<ResponseBody, Any?> {

    fun parse(value: ResponseBody): Any? {
        var result: Any? = null
        /*
         * Use MediaType charset, if available. Otherwise default to UTF-8.
         */
        val bufferedSource = value.source().apply {
            request(Long.MAX_VALUE) // Buffer the entire body.
        }
        val buffer = bufferedSource.buffer
        var charset = value.contentType()?.charset(null)
        if (charset == null) {
            charset = UTF8
        }
        // Reading from a clone leaves the bytes in the original buffer untouched.
        val source = buffer.clone().readString(charset)
        val jsonReader = if (encryptor != null) {
            // Gson parses the decrypted string, not the raw body text; each listed JCA exception
            // is wrapped with only its message, and any other exception from decrypt passes
            // through unchanged.
            try {
                gson.newJsonReader(
                    StringReader(
                        encryptor.decrypt(
                            source
                        )
                    )
                )
            } catch (e: NoSuchAlgorithmException) {
                throw EncryptionException(e.message)
            } catch (e: InvalidKeySpecException) {
                throw EncryptionException(e.message)
            } catch (e: NoSuchPaddingException) {
                throw EncryptionException(e.message)
            } catch (e: InvalidAlgorithmParameterException) {
                throw EncryptionException(e.message)
            } catch (e: InvalidKeyException) {
                throw EncryptionException(e.message)
            } catch (e: BadPaddingException) {
                throw EncryptionException(e.message)
            } catch (e: IllegalBlockSizeException) {
                throw EncryptionException(e.message)
            } finally {
                // The body is closed here whether decryption succeeds or fails; the text to parse
                // already sits in memory as a String.
                value.close()
            }
        } else {
            gson.newJsonReader(StringReader(source))
        }
        // Failures while reading, trailing content or an exception from the callback are thrown to
        // the caller; the callback only ever sees a fully parsed value.
        try {
            result = adapter.read(jsonReader)
            // Anything after the first JSON value makes the parse fail; for example a body of "{}
            // {}" reads the first object and then throws instead of returning it.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw JsonIOException("JSON document was not fully consumed.")
            }
            callback?.onResult(result)
        } finally {
            value.close()
        }
        // Every failure path above throws, so a null result here means the adapter itself read
        // null.
        return result
    }

    override fun convert(value: ResponseBody): Any? {
        return parse(value)
    }

    companion object {

        private val UTF8 = Charset.forName("UTF-8")
    }
}
