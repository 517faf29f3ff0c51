/*
 * Analytics event for a login button click: nullable context fields and a category that defaults
 * to "BUTTON" are exposed both as a parameter map and as a serialized string, each built through
 * PayloadSerializer.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
data class ButtonClick(
    val sdkVersion: String? = null,
    val clientId: String? = null,
    val partnerName: String? = null,
    val logUid: String? = null,
    val authApp: String? = null,
    val channel: String? = null,
    val personalView: String? = null,
    val authType: String? = null,
    val eventCategory: String? = "BUTTON",
) : TrackingEvent {
    // Declared in the body so it stays out of equals, hashCode and toString
    override val eventName: String = "SID Login Button Click"

    /**
     * Built anew from the whole object on every read; since every field is a val, repeated reads
     * give equal maps.
     */
    override val parameters: Map<String, Any?>
        get() = PayloadSerializer.deserializeToMap(this)
    val event: String
        get() = PayloadSerializer.serialize(this)
}
