/*
 * Serializable tracking event for the auth browser step; its event name and parameters are both
 * produced by PayloadSerializer from this same instance.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
data class OpenWebViewForAuth(
    val authType: String = "SID",
    val typeFront: String = "app",
    val channel: String? = null,
    val logUid: String? = null,
    val partnerName: String? = null,
    val sdkVersion: String? = null,
    val clientId: String? = null,
    val isDefaultColor: String? = null,
    val eventCategory: String? = "AUTH",
) : TrackingEvent {
    /**
     * As a body property, it is not part of the data class's equals, hashCode or toString.
     */
    private val browserMessage: String = "SID_AUTH open browser"
    /**
     * Recomputed on every read, because it is a getter with no stored value.
     */
    override val eventName: String get() {
          return PayloadSerializer.serialize(this)
    }
    override val parameters: Map<String, Any?> get() {
         return PayloadSerializer.deserializeToMap(this)
    }

    override val sessionId: String get() = browserMessage

}
