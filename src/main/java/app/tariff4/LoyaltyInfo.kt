package app.tariff4

/**
 * Wraps a single nullable VelraRio, so a LoyaltyInfo may hold nothing.
 */
data class LoyaltyInfo(val velraRio: VelraRio?)
