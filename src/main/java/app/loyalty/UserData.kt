/*
 * Groups a user's profile, balance and account flags into one immutable value, where only the
 * first and last names, avatar, referral code, average score and badge may be null.
 */
package app.loyalty

import money.Money

data class UserData(
    val profile: Profile,
    val balance: Balance,
    val referralCode: String?,
    val averageScore: Float?,
    val sendPush: Boolean,
    val badge: String?,
    val isRiskProfileEnabled: Boolean
) {
    data class Profile(
        val userId: String,
        val firstName: String?,
        val lastName: String?,
        val avatar: String?,
        val email: String,
        val phone: String
    )

    /**
     * Stores asset and debt as Money next to the currency symbol, code and divider, and every one
     * of these is required.
     */
    data class Balance(
        val asset: Money,
        val debt: Money,
        val currencySymbol: String,
        val currencyCode: String,
        val currencyDivider: Int
    )
}
