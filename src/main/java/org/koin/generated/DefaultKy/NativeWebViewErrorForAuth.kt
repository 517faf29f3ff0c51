package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
/**
 * Нативная ошибка WebView при авторизации.
 *
 * @property authType Тип авторизации.
 * @property typeFront Тип фронтэнда.
 * @property channel Канал авторизации.
 * @property partnerName Имя партнёра.
 * @property sdkVersion Версия SDK.
 * @property clientId Идентификатор клиента.
 * @property finalEvent Итоговое событие.
 * @property eventType Тип проводимого эвента.
 * @property eventCategory Категория события, по умолчанию webView.
 * @property errorMessage Сообщение об ошибке.
 */
internal data class NativeWebViewErrorForAuth(
    val authType: String = "SID",
    val typeFront: String = "app",
    val channel: String? = null,
    val partnerName: String? = null,
    val sdkVersion: String? = null,
    val clientId: String? = null,
    val finalEvent: String? = null,
    val eventType: String,
    val eventCategory: String? = "webView",
) : TrackingEvent {

    /**
     * The session id is always the fixed error message, not anything related to a session.
     */
    override val sessionId: String get() = errorMessage

    /**
     * The event name is the serialized payload of this whole object, not a short label.
     */
    override val eventName: String get() = PayloadSerializer.serialize(this)

    override val parameters: Map<String, Any> get() = PayloadSerializer.deserializeToMap(this)

    /** Сообщение об ошибке. */
    private val errorMessage: String = "SID_Auth native error"

    /**
     * This constructor is for reporting from known context. It fixes the SDK version and leaves
     * finalEvent null, while the remaining fields keep their defaults.
     */
    constructor(
        channel: String,
        partnerName: String,
        clientId: String,
        eventType: String,
    ) : this(
        channel = channel,
        partnerName = partnerName,
        eventType = eventType,
        sdkVersion = "android_1.8.13",
        clientId = clientId,
    )
}
