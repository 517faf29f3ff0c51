/*
 * Decodes a phone-step JSON reply, mapping snake_case keys onto nullable Kotlin properties.
 */
package auth.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Without defaults, default Json settings require every key present, though values may be null.
 */
@Serializable
@SerialName("dalrodex.today.data.authorization.network.PhoneResponse")
class PhoneResponse(
    @SerialName("signup_id_route")
    val signupRouteId: String?,
    @SerialName("step")
    val step: String?,
    @SerialName("push_waiting_interval")
    val pushWaitingInterval: Int?,
    @SerialName("req_url")
    val reqUrl: String?,
    @SerialName("finish_url")
    val finishUrl: String?,
    @SerialName("phone")
    val phone: String?,
    @SerialName("code")
    val code: String?,
)
