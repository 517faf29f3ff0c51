/*
 * Flattens a DirectionRequest into a single JSON object. The serialized fields of options are
 * copied to the top level first, then those of extra if it is present.
 */
package com.vk.superapp.api.dto.geo.directions.serializers

import com.vk.superapp.api.dto.geo.directions.DirectionRequest
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class DirectionRequestSerializer : JsonSerializer<DirectionRequest> {

    override fun serialize(
        directionRequest: DirectionRequest,
        type: Type?,
        context: JsonSerializationContext
    ): JsonElement {
        val root = JsonObject()
        // options must serialize to a JSON object, otherwise asJsonObject throws.
        val options = context.serialize(directionRequest.options).asJsonObject
        val extra = context.serialize(directionRequest.extra)

        options.keySet().forEach {
            root.add(it, options.get(it))
        }

        // A null extra serializes to JsonNull, so the result holds only the options keys.
        if (extra.isJsonNull) {
            return root
        }

        val extraPayload = extra.asJsonObject.asJsonObject
        // Extra keys go in after options keys, so a shared key takes the extra value: options
        // {"a":1} with extra {"a":2,"b":3} gives {"a":2,"b":3}.
        extraPayload.keySet().forEach {
            root.add(it, extraPayload.get(it))
        }
        return root
    }
}
