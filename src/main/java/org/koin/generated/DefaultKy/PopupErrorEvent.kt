/*
 * Tracking event for a popup error. Both its name and its parameters come from passing the whole
 * object to PayloadSerializer, while the session id is the fixed popupTitle.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
data class PopupErrorEvent(val authType: String = "SID", val typeFront: String = "app", val eventType: String, val channel: String? = null, val logUid: String? = null, val partnerName: String? = null, val sdkVersion: String? = null, val clientId: String? = null, val eventCategory: String? = "ELK") : TrackingEvent {

    val popupTitle: String = "SID_ELK_Popup Error"

    /**
     * Fixes authType, typeFront and eventCategory to the primary defaults and sets sdkVersion to a
     * literal string instead of its null default.
     */
    constructor(eventType: String, channel: String?, logUid: String?, partnerName: String?, clientId: String?) : this("SID", "app", eventType, channel, logUid, partnerName, "android_1.8.13", clientId, "ELK")

    override val eventName: String
        get() = PayloadSerializer.serialize(this)

    override val parameters: Map<String, Any?>
        get() = PayloadSerializer.deserializeToMap(this)

    override val sessionId: String
        get() = this.popupTitle
}
