/*
 * Merges the serialized options and extra of a ReachabilityMatrixRequest into one flat JSON
 * object, with extra written last. The result has no nested wrapper for either part.
 */
package com.vk.superapp.api.dto.geo.matrix.serializers

import com.vk.superapp.api.dto.geo.matrix.ReachabilityMatrixRequest
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

internal class ReachabilityMatrixSerializer : JsonSerializer<ReachabilityMatrixRequest> {

    override fun serialize(
        reachabilityMatrixRequest: ReachabilityMatrixRequest,
        type: Type?,
        context: JsonSerializationContext
    ): JsonElement {
        val root = JsonObject()
        // options has to serialize to a JSON object, or asJsonObject throws.
        val options = context.serialize(reachabilityMatrixRequest.options).asJsonObject
        val extra = context.serialize(reachabilityMatrixRequest.extra)

        options.keySet().forEach {
            root.add(it, options.get(it))
        }

        // When extra is null, only the options fields are written.
        if (extra.isJsonNull) {
            return root
        }

        val extraPayload = extra.asJsonObject.asJsonObject
        // On a key clash, the extra value replaces the options value, because JsonObject.add
        // overwrites the earlier entry.
        extraPayload.keySet().forEach {
            root.add(it, extraPayload.get(it))
        }

        return root
    }
}
