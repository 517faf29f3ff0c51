/*
 * Turns an OkHttp ResponseBody into a value of T by handing the body and the deserialization
 * strategy picked by the factory to the shared Serializer.
 */
package app.retrofit.converter

import retrofit2.Converter
import kotlinx.serialization.DeserializationStrategy
import okhttp3.ResponseBody

/*
 * Internal utility @Converter which deserializes response bodies.
 */
internal class ResponseBodyConverter<T>(
    private val loader: DeserializationStrategy<T>,
    private val serializer: Serializer
) : Converter<ResponseBody, T> {
    override fun convert(value: ResponseBody): T {
        return serializer.deserialize(loader, value)
    }
}
