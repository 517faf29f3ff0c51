/*
 * Retrofit asks this factory for a converter for each declared body type. The factory looks up a
 * kotlinx serializer for that reflected Type through the Serializer. It then wraps the serializer
 * in a request or response converter, which shares the same Serializer. Only request converters
 * receive the content type.
 */
package app.retrofit.converter

import java.lang.reflect.Type
import retrofit2.Converter
import retrofit2.Retrofit
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

/*
 * Internal utility @Converter.Factory which delegates either to [RequestBodyConverter] or [ResponseBodyConverter].
 */
internal class SerializationConverterFactory(
    private val contentType: MediaType,
    private val serializer: Serializer
) : Converter.Factory() {

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<Annotation>,
        methodAnnotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, RequestBody> {
        // The lookup throws for a type that the format's module cannot serialize, because this
        // method never returns null.
        val saver = serializer.serializerFor(type)
        @Suppress("UNCHECKED_CAST")
        return RequestBodyConverter(contentType, saver as SerializationStrategy<Any>, serializer)
    }

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *> {
        // The same lookup serves decoding, because a KSerializer is both a serialization and a
        // deserialization strategy.
        val loader = serializer.serializerFor(type)
        @Suppress("UNCHECKED_CAST")
        return ResponseBodyConverter(loader as DeserializationStrategy<Any>, serializer)
    }

}
