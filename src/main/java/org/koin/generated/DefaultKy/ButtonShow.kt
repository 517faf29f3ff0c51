/*
 * Serializable tracking event for a shown button; every constructor field is optional and defaults
 * to null except eventCategory.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
internal data class ButtonShow(
    val sdkVersion: String? = null,
    val clientId: String? = null,
    val partnerName: String? = null,
    val logUid: String? = null,
    val authApp: String? = null,
    val channel: String? = null,
    val personalView: String? = null,
    val eventCategory: String? = "BUTTON",
) : TrackingEvent {
    /**
     * Fixed per class rather than passed to the constructor.
     */
    override val eventName: String = "SID Login Show"

    companion object
}
