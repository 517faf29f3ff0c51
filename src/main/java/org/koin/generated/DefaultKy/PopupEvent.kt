/*
 * Serializable tracking record for a popup event, where eventType is the only required field. The
 * other fields default to fixed strings or null, and sessionId is the same constant for every
 * instance.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
data class PopupEvent(
    val authType: String = "SID",
    private val typeFront: String = "app",
    private val eventType: String,
    private val channel: String? = null,
    private val logUid: String? = null,
    private val partnerName: String? = null,
    private val sdkVersion: String? = null,
    private val clientId: String? = null,
    private val value: String? = null,
    private val eventCategory: String? = "ELK"
) : TrackingEvent {

    override val sessionId: String = "SID_ELK_Popup screen"
}
