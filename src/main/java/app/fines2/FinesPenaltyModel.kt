/*
 * Summary of one fine, collected in FinesPenaltiesModel.penalties.
 */
package app.fines2

/**
 * carNumberV1Title, typeNameV3 and bottomText may be null.
 */
data class FinesPenaltyModel(
    val id: String,
    val date: String,
    val carModelTitle: String,
    val carNumberV1Title: String?,
    val typeNameV3: String?,
    val stateType: FineState,
    val stateTitle: String,
    val amount: String,
    val bottomText: String?,
)
