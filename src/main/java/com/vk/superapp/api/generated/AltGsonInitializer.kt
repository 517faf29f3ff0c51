/*
 * Builds a new Gson that sends the listed payload, action, footer, image block and informer row
 * DTOs through their own Deserializer classes. It writes UserId through
 * UserId.GsonSerializer(true), and both boxed and primitive Boolean through
 * GsonHolder.BooleanGsonSerializer. Only the UserId.GsonSerializer argument differs from
 * DefaultGsonInitializer. Each invoke builds a separate instance.
 */
package com.vk.superapp.api.generated

import com.google.gson.GsonBuilder
import com.vk.api.generated.apps.dto.AppsMiniappsCatalogItemPayloadDto
import com.vk.api.generated.exploreWidgets.dto.ExploreWidgetsBaseFooterPayloadDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetActionDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetFooterDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetImageBlockDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetInternalActionDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetTypeInformerRowLeftDto
import com.vk.api.generated.superApp.dto.SuperAppUniversalWidgetTypeInformerRowRightDto
import com.vk.api.generated.superApp.dto.SuperAppWidgetPayloadDto
import com.vk.dto.common.id.UserId

/**
 * As a () -> Any it can be passed straight to lazy, but that gives Lazy<Any>, so the holder has to
 * cast the value to Gson.
 */
internal object AltGsonInitializer : () -> Any {

    /**
     * Boolean is registered under both javaObjectType and javaPrimitiveType because
     * registerTypeAdapter matches the exact type, so nullable Boolean and primitive boolean fields
     * both use the 1/0 serializer.
     */
    override fun invoke() = GsonBuilder()
        .registerTypeAdapter(AppsMiniappsCatalogItemPayloadDto::class.java, AppsMiniappsCatalogItemPayloadDto.Deserializer())
        .registerTypeAdapter(SuperAppUniversalWidgetActionDto::class.java, SuperAppUniversalWidgetActionDto.Deserializer())
        .registerTypeAdapter(SuperAppUniversalWidgetInternalActionDto::class.java, SuperAppUniversalWidgetInternalActionDto.Deserializer())
        .registerTypeAdapter(ExploreWidgetsBaseFooterPayloadDto::class.java, ExploreWidgetsBaseFooterPayloadDto.Deserializer())
        .registerTypeAdapter(SuperAppWidgetPayloadDto::class.java, SuperAppWidgetPayloadDto.Deserializer())
        .registerTypeAdapter(SuperAppUniversalWidgetImageBlockDto::class.java, SuperAppUniversalWidgetImageBlockDto.Deserializer())
        .registerTypeAdapter(SuperAppUniversalWidgetFooterDto::class.java, SuperAppUniversalWidgetFooterDto.Deserializer())
        .registerTypeAdapter(SuperAppUniversalWidgetTypeInformerRowLeftDto::class.java, SuperAppUniversalWidgetTypeInformerRowLeftDto.Deserializer())
        .registerTypeAdapter(SuperAppUniversalWidgetTypeInformerRowRightDto::class.java, SuperAppUniversalWidgetTypeInformerRowRightDto.Deserializer())
        .registerTypeAdapter(UserId::class.java, UserId.GsonSerializer(true))
        .registerTypeAdapter(Boolean::class.javaObjectType, GsonHolder.BooleanGsonSerializer())
        .registerTypeAdapter(Boolean::class.javaPrimitiveType, GsonHolder.BooleanGsonSerializer())
        .create()
}
