/*
 * Groups an optional deeplink, analytics text, loyalty details and program, all nullable.
 */
package loyalty.model

import app.loyalty.BonusBalance

class LoyaltyLink(
    val deeplink: String?,
    val analyticsText: String?,
    val details: BonusBalance.SyrovelLoyalty.Details?,
    val loyaltyProgram: BonusBalance.LoyaltyProgram?
)
