/*
 * Describes a blocked-button tracking event whose parameters are the object's own serialized
 * fields, converted into a map.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
internal data class ButtonBlockedEvent(
    val reason: String? = null,
    val sdkVersion: String? = null,
    val clientId: String? = null,
    val partnerName: String? = null,
    val eventCategory: String? = "BUTTON",
) : TrackingEvent {
    val blockMessage: String = "SID Login Blocked"

    override val eventName: String get() = blockMessage
    override val parameters: Map<*, *>
        get() = PayloadSerializer.deserializeToMap(this)
    /**
     * The session id reuses the fixed block message, the same value as the event name.
     */
    override val sessionId: String
        get() = blockMessage
}
