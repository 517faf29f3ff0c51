package dalrodex.today.feature.elnolia

import kotlinx.serialization.Serializable

/**
 * The type-safe route of the invite-a-friend sheet (the referral promo code), opened from the
 * discounts screen. It carries no arguments.
 */
@Serializable
data object ElnoLiaRouteSerializer
