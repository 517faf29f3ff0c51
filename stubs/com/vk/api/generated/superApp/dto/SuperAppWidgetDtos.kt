// Stand-in for the VK SuperApp API's widget payload DTOs (the VK SDK is not served), as the first commit's
// `com/vk/superapp/api/generated` Gson initialisers register them: each payload keeps the JSON object it was
// read from; its `Deserializer` reads it so.
package com.vk.api.generated.superApp.dto

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

/** A payload whose JSON is kept as it came. */
abstract class TypedPayloadDto(val json: JsonObject)

/** Reads a JSON object into the payload that [make] builds from it (Gson hands JSON null on as null). */
open class TypedPayloadDeserializer<T>(private val make: (JsonObject) -> T) : JsonDeserializer<T> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): T =
        make(json.asJsonObject)
}

class SuperAppUniversalWidgetActionDto(json: JsonObject) : TypedPayloadDto(json) {
    class Deserializer : TypedPayloadDeserializer<SuperAppUniversalWidgetActionDto>(::SuperAppUniversalWidgetActionDto)
}

class SuperAppUniversalWidgetInternalActionDto(json: JsonObject) : TypedPayloadDto(json) {
    class Deserializer :
        TypedPayloadDeserializer<SuperAppUniversalWidgetInternalActionDto>(::SuperAppUniversalWidgetInternalActionDto)
}

class SuperAppWidgetPayloadDto(json: JsonObject) : TypedPayloadDto(json) {
    class Deserializer : TypedPayloadDeserializer<SuperAppWidgetPayloadDto>(::SuperAppWidgetPayloadDto)
}

class SuperAppUniversalWidgetImageBlockDto(json: JsonObject) : TypedPayloadDto(json) {
    class Deserializer :
        TypedPayloadDeserializer<SuperAppUniversalWidgetImageBlockDto>(::SuperAppUniversalWidgetImageBlockDto)
}

class SuperAppUniversalWidgetFooterDto(json: JsonObject) : TypedPayloadDto(json) {
    class Deserializer : TypedPayloadDeserializer<SuperAppUniversalWidgetFooterDto>(::SuperAppUniversalWidgetFooterDto)
}

class SuperAppUniversalWidgetTypeInformerRowLeftDto(json: JsonObject) : TypedPayloadDto(json) {
    class Deserializer :
        TypedPayloadDeserializer<SuperAppUniversalWidgetTypeInformerRowLeftDto>(::SuperAppUniversalWidgetTypeInformerRowLeftDto)
}

class SuperAppUniversalWidgetTypeInformerRowRightDto(json: JsonObject) : TypedPayloadDto(json) {
    class Deserializer :
        TypedPayloadDeserializer<SuperAppUniversalWidgetTypeInformerRowRightDto>(::SuperAppUniversalWidgetTypeInformerRowRightDto)
}
