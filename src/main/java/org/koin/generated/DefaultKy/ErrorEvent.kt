/*
 * Serializable analytics record for an error, exposed through TrackingEvent. eventName returns the
 * whole record serialized by PayloadSerializer, parameters returns the same record as a map, and
 * sessionId returns a fixed string. The secondary constructor fills the fixed fields, so callers
 * give only the template, the error text and the identifiers.
 */
package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

@Serializable
data class ErrorEvent(
    val authType: String = "SID",
    val typeFront: String = "app",
    val eventType: String,
    val errorType: String?,
    val channel: String? = null,
    val logUid: String? = null,
    val partnerName: String? = null,
    val sdkVersion: String? = null,
    val clientId: String? = null,
    val eventCategory: String? = "ELK"
): TrackingEvent {

    /**
     * Template name becomes eventType and error text becomes errorType; sdkVersion is fixed here
     * and eventCategory keeps its default "ELK".
     */
    constructor(
        templateName: String,
        errorText: String,
        channel: String,
        logUid: String,
        partnerName: String,
        clientId: String
    ) : this(
        authType = "SID",
        typeFront = "app",
        eventType = templateName,
        errorType = errorText,
        channel = channel,
        logUid = logUid,
        partnerName = partnerName,
        sdkVersion = "android_1.8.13",
        clientId = clientId,
    )

    override val eventName: String
        get() = PayloadSerializer.serialize(this)

    override val parameters: Map<*, *>
        get() = PayloadSerializer.deserializeToMap(this)

    override val sessionId: String
        get() = eventNameField

    override fun toString(): String {
        return "ErrorEvent(authType=$authType, typeFront=$typeFront, eventType=$eventType, " +
                "errorType=$errorType, channel=$channel, logUid=$logUid, partnerName=$partnerName, " +
                "sdkVersion=$sdkVersion, clientId=$clientId, eventCategory=$eventCategory)"
    }

    /**
     * Declared in the body, so data-class equals, hashCode and copy ignore it, and the overridden
     * toString leaves it out.
     */
    private val eventNameField: String = "SID_Error screen"
}
