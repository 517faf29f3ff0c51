package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

/**
 * Событие для виджета с горячими клавишами.
 *
 * @property authType Тип авторизации, по умолчанию "SID"
 * @property typeFront Тип фронтенда, по умолчанию "app"
 * @property eventType Тип события
 * @property channel Канал
 * @property logUid Идентификатор лога
 * @property partnerName Имя партнёра
 * @property sdkVersion Версия SDK, по умолчанию "android_1.8.13"
 * @property clientId Идентификатор клиента
 * @property widgetCount Количество виджетов
 * @property value Значение
 * @property widgetNumber Номер виджета
 * @property widgetTitle Заголовок виджета
 * @property elementName Имя элемента
 * @property eventCategory Категория события, по умолчанию "ELK"
 * @property description Описание, по умолчанию "SID_ELK_HotKeys widget"
 */
@Serializable
data class HotKeyEvent(
    val authType:    String = "SID",
    val typeFront:   String = "app",
    val eventType:   String,
    val channel:     String? = null,
    val logUid:      String? = null,
    val partnerName: String? = null,
    val sdkVersion:  String? = "android_1.8.13",
    val clientId:    String? = null,

    val widgetCount: String? = null,
    val value:       String? = null,

    val widgetNumber: String? = null,
    val widgetTitle:  String? = null,
    val elementName:  String? = null,

    val eventCategory: String? = "ELK",
) : TrackingEvent {
    /**
     * Declared in the body, not the constructor, so it is excluded from equals, copy and the
     * primary-constructor serialization.
     */
    val description: String = "SID_ELK_HotKeys widget"

    /**
     * Event name is the serialized payload of this object, not a fixed name.
     */
    override val eventName get() = PayloadSerializer.serialize(this)
    override val parameters: Map<*, *> get() = PayloadSerializer.deserializeToMap(this)
    /**
     * Session id is the constant description, so every instance reports the same value.
     */
    override val sessionId get() = description
}
