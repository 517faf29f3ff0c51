package org.koin.generated.DefaultKy

import kotlinx.serialization.Serializable

/**
 * @param authType - опциональный.
 *
 * @param typeFront - опциональный.
 *
 * @param eventCategory - опциональный.
 *
 * @param channel - опциональный.
 *
 * @param partnerName - опциональный.
 *
 * @param sdkVersion - опциональный.
 *
 * @param clientId - опциональный.
 *
 * @param logUID - опциональный.
 *
 * @param authLogUID - опциональный.
 */
@Serializable
data class LogUIDAuth(
    /**
     * - опциональный.
     */
    val authType: String = "SID",
    /**
     * - опциональный.
     */
    val typeFront: String = "app",
    /**
     * - опциональный.
     */
    val eventCategory: String? = "AUTH",
    /**
     * - опциональный.
     */
    val channel: String? = null,
    /**
     * - опциональный.
     */
    val partnerName: String? = null,
    /**
     * - опциональный.
     */
    val sdkVersion: String? = null,
    /**
     * - опциональный.
     */
    val clientId: String? = null,
    /**
     * - опциональный.
     */
    val logUID: String? = null,
    /**
     * - опциональный.
     */
    val authLogUID: String? = null
) : TrackingEvent {
    /**
     * Fixed for every instance and not part of the constructor.
     */
    override val sessionId: String = "SID_Auth log uid"

    /**
     * Both the event name and the parameters come from serializing this object, so renaming or
     * adding a field changes both.
     */
    override val eventName: String
        get() = PayloadSerializer.serialize(this)

    override val parameters: Map<String, Any?>
        get() = PayloadSerializer.deserializeToMap(this)

    companion object

}
