package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
data class CustomElementELK(
    val eventType: String,
    val authType: String = "SID",
    val typeFront: String = "app",
    val channel: String? = null,
    val clientId: String? = null,
    val logUid: String? = null,
    val sdkVersion: String? = null,
    val partnerName: String? = null,
    val eventCategory: String? = "ELK",
    val widgetType: String? = null,
) : TrackingEvent {
    // Fixed label; serialized with the event but left out of equals/hashCode/toString
    private val label = "SID_ELK_Custom widget"
    /**
     * The fixed label is the name the event is sent under; its fields go as its parameters.
     */
    override val eventName: String get() = label
    /**
     * Rebuilt from serialization on every access; callers get a fresh map each time.
     */
    override val parameters: Map<String, Any> get() = PayloadSerializer.deserializeToMap(this)
    override val sessionId: String get() = label
}
