/*
 * Holds the display-ready data for one penalty's detail screen, built by
 * PenaltyUiMapper.toUiModel: dates are already text, amounts and events are list rows, and state
 * is a drawable resource id.
 */
package fines.penalty.ui

internal data class FinesPenaltyDetailsUiModel(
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
    val amount: List<FinesPenaltyListUiItem>,
    val stateTypeResource: Int,
    val stateTitle: String,
    val events: List<FinesPenaltyListUiItem>,
    val bottomText: String,
    val paymentType: PaymentType,
    val canBePayed: Boolean,
    val canBeDisputed: Boolean,
    val isGbddType: Boolean
)
