// Stand-in for the VK SDK's user id (the VK SDK is not served), as the first commit's Gson initialisers
// (`com/vk/superapp/api/generated`) register its Gson adapter.
package com.vk.dto.common.id

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

data class UserId(val value: Long) {
    /**
     * Writes a user id as its JSON number and reads it back from a number or a numeric string. The two
     * initialisers differ only in [flag] (true in `AltGsonInitializer`), a form of the SDK's own that its
     * callers do not show; the stand-in writes both alike.
     */
    class GsonSerializer(@Suppress("unused") private val flag: Boolean) :
        JsonSerializer<UserId>, JsonDeserializer<UserId> {
        override fun serialize(src: UserId, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
            JsonPrimitive(src.value)

        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): UserId =
            UserId(json.asLong)
    }
}
