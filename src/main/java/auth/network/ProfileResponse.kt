/*
 * Decodes a user profile JSON reply into nullable properties, with keys in snake_case and
 * camelCase exactly as each SerialName lists them.
 */
package auth.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key bonus fills asset, so look up JSON key names by the SerialName and not by the
 * property name; no property has a default, so default Json settings reject a reply that lacks any
 * key.
 */
@Serializable
@SerialName("dalrodex.today.data.authorization.network.ProfileResponse")
class ProfileResponse(
    @SerialName("first_name")
    val firstName: String?,
    @SerialName("last_name")
    val lastName: String?,
    @SerialName("email")
    val email: String?,
    @SerialName("phone")
    val phone: String?,
    @SerialName("bonus")
    val asset: Int?,
    @SerialName("debt")
    val debt: Int?,
    @SerialName("referralCode")
    val referralCode: String?,
    @SerialName("avatar")
    val avatar: String?,
    @SerialName("averageScore")
    val averageScore: Float?,
    @SerialName("currency_symbol")
    val currencySymbol: String?,
    @SerialName("currency_code")
    val currencyCode: String?,
    @SerialName("currency_divider")
    val currencyDivider: Int?,
    @SerialName("send_push")
    val sendPush: Boolean?,
    @SerialName("user_badge")
    val userBadge: String?,
    @SerialName("subscription_status")
    val subscriptionStatus: String?,
    @SerialName("isRiskProfileEnabled")
    val isRiskProfileEnabled: Boolean?,
    @SerialName("user_id")
    val userId: String?,
)
