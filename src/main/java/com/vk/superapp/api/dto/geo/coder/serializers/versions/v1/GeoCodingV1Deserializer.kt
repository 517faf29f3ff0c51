/*
 * Builds a GeoCodingResponseV1 by hand from a JSON object. The "request" value is mapped by its
 * JSON shape to a Text or Coordinates variant. "results" is parsed by a plain Gson into an array
 * of Result.
 */
package com.vk.superapp.api.dto.geo.coder.serializers.versions.v1

import com.vk.superapp.api.dto.geo.coder.GeoCodingResponseV1
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.vk.superapp.api.dto.geo.coder.serializers.GeoCodingDeserializer
import java.lang.reflect.Type

/**
 * Deserializer for [GeoCodingResponseV1].
 * The [GeoCodingResponseV1] object has [GeoCodingResponseV1.Request] as a field,
 * so we need to check the type of deserialized json for type resolution.
 */
internal class GeoCodingV1Deserializer : GeoCodingDeserializer<GeoCodingResponseV1> {

    override fun deserialize(
        jsonElement: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): GeoCodingResponseV1 {
        // This Gson has no custom adapters, so adapters registered on the calling Gson are not
        // applied to Result elements.
        val gson = Gson()
        val jsonObject = jsonElement.asJsonObject
        // A missing "request" key gives a null request, and an object or JSON null value also ends
        // up as null.
        val request = jsonObject.get("request")?.let {
            when {
                // Any primitive is read as text, so a number 5 becomes Text("5").
                it.isJsonPrimitive -> GeoCodingResponseV1.Request.Text(it.asString)
                // Every item must be numeric: [37.6, 55.7] gives Coordinates of two floats, and a
                // non-numeric item throws.
                it.isJsonArray -> GeoCodingResponseV1.Request.Coordinates(it.asJsonArray.map { item -> item.asFloat })
                else -> null
            }
        }
        // "results" must be present and must be an array, otherwise this throws.
        val results = gson.fromJson(
            jsonObject
                .get("results")
                .asJsonArray,
            Array<GeoCodingResponseV1.Result>::class.java
        )

        return GeoCodingResponseV1(
            request = request,
            results = results
        )
    }
}
