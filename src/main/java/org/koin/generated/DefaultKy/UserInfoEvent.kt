/*
 * Describes a serializable tracking event for a user-info widget, with defaults for auth type,
 * front type and category. The secondary constructor fixes those fields, supplies an SDK version
 * string and leaves elementName null. eventName and parameters are recomputed through
 * PayloadSerializer on every read, and sessionId returns the constant title.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
internal data class UserInfoEvent(
    val authType: String = "SID",
    val typeFront: String = "app",
    val eventType: String,
    val channel: String? = null,
    val logUid: String? = null,
    val partnerName: String? = null,
    val sdkVersion: String? = null,
    val clientId: String? = null,
    val widgetContent: String? = null,
    val widgetName: String? = null,
    val widgetType: String? = null,
    val avatar: String? = null,
    val elementName: String? = null,
    val eventCategory: String? = "ELK"
) : TrackingEvent {
    /**
     * Declared in the body, title is not a constructor parameter, so callers cannot set it.
     */
    val title: String = "SID_ELK_UserInfo widget"

    constructor(
        eventType: String,
        channel: String,
        logUid: String,
        partnerName: String,
        clientId: String,
        widgetContent: String,
        widgetName: String,
        widgetType: String,
        avatar: String
    ) : this("SID", "app", eventType, channel, logUid, partnerName, "android_1.8.13", clientId, widgetContent, widgetName, widgetType, avatar, null, "ELK")

    override val eventName: String get() = PayloadSerializer.serialize(this)
    override val parameters: Map<String, Any?> get() = PayloadSerializer.deserializeToMap(this)
    override val sessionId: String get() = title
}
