package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

/**
 * Событие аналитики виджета офферов.
 *
 * @property eventType тип события
 * @property authType способ авторизации (по умолчанию SID)
 * @property typeFront тип фронта (по умолчанию app)
 * @property channel канал
 * @property clientId идентификатор клиента
 * @property logUid идентификатор для логирования
 * @property sdkVersion версия SDK
 * @property partnerName название партнёра
 * @property eventCategory категория события (по умолчанию ELK)
 * @property widgetType тип виджета
 * @property widgetName название виджета
 * @property side сторона
 * @property value значение события
 */
@Serializable
data class OffersEvent(
    val eventType: String,
    val authType: String = "SID",
    val typeFront: String = "app",
    val channel: String? = null,
    val clientId: String? = null,
    val logUid: String? = null,
    val sdkVersion: String? = null,
    val partnerName: String? = null,
    val eventCategory: String? = "ELK",
    val widgetType: String? = null,
    val widgetName: String? = null,
    val side: String? = null,
    val value: String? = null,
) : TrackingEvent {

    /**
     * Постоянное значение «SID_ELK_Offer widget»; не задаётся через конструктор.
     */
    override val sessionId: String = "SID_ELK_Offer widget"

    /**
     * Строка, которую строит из события [PayloadSerializer].
     */
    override val eventName: String
        get() = PayloadSerializer.serialize(this)

    /**
     * Параметры события, которые строит [PayloadSerializer].
     */
    override val parameters: Map<*, *>
        get() = PayloadSerializer.deserializeToMap(this)
}
