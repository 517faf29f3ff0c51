/*
 * Authorization tracking event whose fields default to null, except eventCategory, which defaults
 * to AUTH.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
data class OtherAuth(
    val sdkVersion: String? = null,
    val clientId: String? = null,
    val partnerName: String? = null,
    val logUid: String? = null,
    val authApp: String? = null,
    val channel: String? = null,
    val authService: String? = null,
    val successAuth: String? = null,
    val isUserNew: String? = null,
    val eventCategory: String? = "AUTH",
) : TrackingEvent {
    // Fixed label; serialized with the event but left out of equals/hashCode/toString
    private val label = "Other Authorization"
    /**
     * The event name is this whole event run through PayloadSerializer.serialize, not a fixed
     * label.
     */
    override val eventName: String get() = PayloadSerializer.serialize(this)
    /**
     * Each call builds a fresh map from the current fields.
     */
    override val parameters: Map<String, Any> get() = PayloadSerializer.deserializeToMap(this)
    /**
     * The session id is the fixed label.
     */
    override val sessionId: String get() = label
}
