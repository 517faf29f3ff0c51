/*
 * Adapts a kotlinx StringFormat into a Retrofit Converter.Factory whose request bodies carry the
 * given content type.
 */
package app.retrofit.converter

import retrofit2.Converter
import kotlinx.serialization.StringFormat
import okhttp3.MediaType

public fun StringFormat.asConverterFactory(contentType: MediaType): Converter.Factory =
    SerializationConverterFactory(contentType, Serializer.FromString(this))
