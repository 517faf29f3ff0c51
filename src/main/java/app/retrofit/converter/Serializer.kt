/*
 * Wraps a kotlinx SerialFormat so the converters can find serializers by reflected Type and move
 * between OkHttp bodies and values. FromString serves string formats: it reads the whole response
 * as text, and it encodes each value to a string before building the request body.
 */
package app.retrofit.converter

import java.lang.reflect.Type
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialFormat
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import kotlinx.serialization.serializer
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

/*
 * Serialization abstraction.
 */
internal sealed class Serializer {
    protected abstract val format: SerialFormat

    /**
     * Serializers are resolved through the format's serializersModule, so any contextual or
     * polymorphic registrations in that module apply to Retrofit bodies as well.
     */
    fun serializerFor(type: Type): KSerializer<Any> {
        @Suppress("UNCHECKED_CAST", "DEPRECATION_ERROR")
        return format.serializersModule.serializer(type)
    }

    abstract fun <T> deserialize(loader: DeserializationStrategy<T>, body: ResponseBody): T
    abstract fun <T> serialize(
        contentType: MediaType,
        saver: SerializationStrategy<T>,
        value: T
    ): RequestBody

    class FromString(override val format: StringFormat) : Serializer() {

        override fun <T> deserialize(loader: DeserializationStrategy<T>, body: ResponseBody): T {
            // string() reads the entire body into memory and consumes it, so the body cannot be
            // read again afterwards.
            val string = body.string()
            return format.decodeFromString(loader, string)
        }

        override fun <T> serialize(
            contentType: MediaType,
            saver: SerializationStrategy<T>,
            value: T
        ): RequestBody {
            return RequestBody.create(contentType, format.encodeToString(saver, value))
        }
    }
}
