package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

/**
 * Serialized tracking event; eventType is the only field without a default, so every caller must
 * supply it, while authType and typeFront default to SID and app.
 */
@Serializable
data class NativeWebViewForAuth(
    val authType: String = "SID",
    val typeFront: String = "app",
    val channel: String? = null,
    val partnerName: String? = null,
    val sdkVersion: String? = null,
    val clientId: String? = null,
    val screenType: String? = null,
    val finalEvent: String? = null,
    val eventType: String,
    val eventCategory: String? = "webView"
) : TrackingEvent {
    // Not part of the primary constructor, so it is left out of equals, hashCode and toString
    override val sessionId: String = "SID_Auth native"

    /**
     * Recomputed on every read by serializing this instance, so it reflects the constructor
     * fields.
     */
    override val eventName: String
        get() = PayloadSerializer.serialize(this)
    /**
     * Rebuilt on each access; the map is not cached.
     */
    override val parameters: Map<String, Any?>
        get() = PayloadSerializer.deserializeToMap(this)
}
