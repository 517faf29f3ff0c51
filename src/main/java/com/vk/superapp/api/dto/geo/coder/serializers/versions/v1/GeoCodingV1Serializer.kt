package com.vk.superapp.api.dto.geo.coder.serializers.versions.v1

import com.vk.superapp.api.dto.geo.coder.GeoCodingResponseV1
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.vk.superapp.api.dto.geo.coder.serializers.GeoCodingSerializer
import java.lang.reflect.Type

/**
 * Serializer for [GeoCodingResponseV1].
 * The [GeoCodingResponseV1] object has [GeoCodingResponseV1.Request] as a field,
 * so we need to check the type of a value of this field for type resolution.
 */
internal class GeoCodingV1Serializer : GeoCodingSerializer<GeoCodingResponseV1> {

    override fun serialize(
        geoCodingResponseV1: GeoCodingResponseV1,
        type: Type?,
        context: JsonSerializationContext
    ): JsonElement {
        return JsonObject().apply {
            // A null request adds no "request" key, so the deserializer reads it back as null.
            when (val request = geoCodingResponseV1.request) {
                is GeoCodingResponseV1.Request.Text -> {
                    addProperty("request", request.text)
                }
                is GeoCodingResponseV1.Request.Coordinates -> {
                    add("request", context.serialize(request.coordinates))
                }
                null -> {}
            }

            // Results go through the context, so adapters registered on the calling Gson apply
            // here.
            add("results", context.serialize(geoCodingResponseV1.results))
        }
    }
}
