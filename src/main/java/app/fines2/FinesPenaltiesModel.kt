package app.fines2

/**
 * canBePayed applies to the whole list, separately from the per-penalty amounts.
 */
data class FinesPenaltiesModel(
    /** Сумма к оплате по всем активным штрафам */
    val totalAmount: String,
    val canBePayed: Boolean,
    val penalties: List<FinesPenaltyModel>,
)
