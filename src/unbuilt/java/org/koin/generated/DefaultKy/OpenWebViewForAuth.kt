package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

/**
 * Defaults make the event serializable with no arguments; eventCategory stays "AUTH" unless a
 * caller passes another value, including null.
 */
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
    private val browserMessage: String = "SID_AUTH open browser"
    override fun getEventName(): String{
          return PayloadSerializer.serialize(this)
    }
    override fun getParameters(): Map<String, Any?> {
         return PayloadSerializer.deserializeToMap(this)
    }

    /**
     * The session id is always the fixed browser message, whatever the field values are.
     */
    override fun getSessionId(): String= browserMessage

}
