// Stand-in for the VK SuperApp API's explore-widget footer payload (the VK SDK is not served), read as the
// widget payloads are (`superApp/dto/SuperAppWidgetDtos.kt`).
package com.vk.api.generated.exploreWidgets.dto

import com.google.gson.JsonObject
import com.vk.api.generated.superApp.dto.TypedPayloadDeserializer
import com.vk.api.generated.superApp.dto.TypedPayloadDto

class ExploreWidgetsBaseFooterPayloadDto(json: JsonObject) : TypedPayloadDto(json) {
    class Deserializer : TypedPayloadDeserializer<ExploreWidgetsBaseFooterPayloadDto>(::ExploreWidgetsBaseFooterPayloadDto)
}
