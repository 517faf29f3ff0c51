/*
 * Describes one fine in full: car, order dates, penalty text, type and images, amount and event
 * rows as FinesPenaltyListItem lists, state, PaymentType, and pay or dispute flags.
 */
package app.fines2

/**
 * Only penaltyTitle and penaltyImageUrls may be null.
 */
data class FinesPenaltyDetailsModel(
    val id: String,
    val carModel: String,
    val carNumber: String,
    val carImage: String,
    val orderStartDate: String,
    val orderEndDate: String,
    val penaltyTitle: String?,
    val penaltyDescription: String,
    val penaltyDate: String,
    val penaltyType: PenaltyType,
    val penaltyImageUrls: List<String>?,
    val amount: List<FinesPenaltyListItem>,
    val stateType: FineState,
    val stateTitle: String,
    val events: List<FinesPenaltyListItem>,
    val bottomText: String,
    val paymentType: PaymentType,
    val canBePayed: Boolean,
    val canBeDisputed: Boolean,
)
