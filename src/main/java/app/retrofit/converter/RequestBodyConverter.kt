/*
 * Turns an outgoing Retrofit body value into an OkHttp RequestBody by handing the value, the
 * strategy picked by the factory and the fixed content type to the shared Serializer.
 */
package app.retrofit.converter

import retrofit2.Converter
import kotlinx.serialization.SerializationStrategy
import okhttp3.MediaType
import okhttp3.RequestBody

/*
 * Internal utility @Converter which serializes request body.
 */
internal class RequestBodyConverter<T>(
    private val contentType: MediaType,
    private val saver: SerializationStrategy<T>,
    private val serializer: Serializer
) : Converter<T, RequestBody> {

    override fun convert(value: T): RequestBody {
        return serializer.serialize(contentType, saver, value)
    }
}
