/*
 * Keeps a shared Gson that DefaultGsonInitializer builds on the first read of gson. It also
 * defines BooleanGsonSerializer, which both initializers register for Boolean.
 */
package com.vk.superapp.api.generated

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

object GsonHolder {

    /**
     * Kotlin's default lazy is synchronized, so the first read from any thread builds the instance
     * once and later reads reuse it.
     */
    private val gsonLazy = lazy(DefaultGsonInitializer)

    /**
     * The initializer is typed () -> Any, hence the cast.
     */
    val gson: Gson
        get() = gsonLazy.value as Gson

    // Same setup as gson, but with UserId.GsonSerializer(true)
    private val altGsonLazy = lazy(AltGsonInitializer)

    // Reads "1" or "true" as true and writes booleans as 1 or 0
    class BooleanGsonSerializer : JsonDeserializer<Boolean>, JsonSerializer<Boolean> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ) = when(json) {
            is JsonPrimitive -> {
                // Matching is exact and case sensitive, so "TRUE" and 2 read as false, and any
                // non-primitive element reads as null.
                when(json.asString) {
                    "1", "true" -> true
                    else -> false
                }
            }
            else -> null
        }

        // A null src is written as 0, the same as false.
        override fun serialize(
            src: Boolean?,
            typeOfSrc: Type?,
            context: JsonSerializationContext?
        ) = JsonPrimitive(if (src == true) 1 else 0)
    }
}
