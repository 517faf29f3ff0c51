/*
 * Describes the user profile JSON payload that kotlinx.serialization decodes, with the snake_case
 * keys mapped onto Kotlin property names.
 */
package network.profile.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Email, phone, referral code, the three currency fields, the risk-profile flag and the user id
 * reject JSON null, while the other properties accept it. No property has a default, so a missing
 * key fails decoding. The "bonus" key is stored in asset.
 */
@Serializable
class UserProfileResponse(
    @SerialName("first_name") val firstName: String?,
    @SerialName("last_name") val lastName: String?,
    @SerialName("email") val email: String,
    @SerialName("phone") val phone: Long,
    @SerialName("bonus") val asset: Int?,
    @SerialName("debt") val debt: Int?,
    @SerialName("referral_code") val referralCode: String,
    @SerialName("avatar") val avatar: String?,
    @SerialName("averageScore") val averageScore: Float?,
    @SerialName("currency_symbol") val currencySymbol: String,
    @SerialName("currency_code") val currencyCode: String,
    @SerialName("currency_divider") val currencyDivider: Int,
    @SerialName("send_push") val sendPush: Boolean?,
    @SerialName("user_badge") val badge: String?,
    @SerialName("isRiskProfileEnabled") val isRiskProfileEnabled: Boolean,
    @SerialName("user_id") val userId: String,
)
