/*
 * Immutable record that pairs a Tariff with its offerId, a transfer-mode flag and an optional
 * reputation.
 */
package app.tariff4

data class TariffPerMinuteInfo(
    val tariff: Tariff,
    val isTransferModeExists: Boolean,
    val reputation: Reputation?,
    val offerId: String,
    val velraRio: VelraRio?
)
