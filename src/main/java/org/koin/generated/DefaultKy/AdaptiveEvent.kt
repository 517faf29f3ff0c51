/*
 * Serializable tracking event with defaulted fields. Its name and parameters are rebuilt by
 * PayloadSerializer from the event itself on every read, and its session id is fixed.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
data class AdaptiveEvent(
    val authType: String = "SID",
    val typeFront: String = "app",
    @Required
    val eventType: String = "Show",
    val channel: String? = null,
    val logUid: String? = null,
    val partnerName: String? = null,
    val sdkVersion: String? = null,
    val clientId: String? = null,
    val eventCategory: String? = "ELK",
) : TrackingEvent {
    override val eventName: String
        get() = PayloadSerializer.serialize(this)

    override val parameters: Map<String, Any?>
        get() = PayloadSerializer.deserializeToMap(this)

    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString.
     */
    override val sessionId: String = "SID_ELK_Adaptive"

}
