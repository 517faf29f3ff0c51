package reputation

/**
 * The driver's reputation as the screen shows it: where the rating sits on its scale, what it
 * opens, and the details (debt, fines ...) with the reasons that lower it.
 */
data class ReputationResponse(
    val scale: ReputationScale,
    val reputationInfo: String,
    val features: List<ReputationFeature>,
    val details: List<ReputationDetailEntry>,
) {
    data class ReputationScale(val min: Float, val max: Float, val current: Float)

    data class ReputationFeature(val title: String, val description: String, val isAvailable: Boolean)

    data class ReputationDetailEntry(
        val title: String,
        val description: String,
        val descriptionColor: String,
        val fenmeBexButton: ReputationDetailType?,
        val reasons: List<ReputationBarEntry>,
    ) {
        data class ReputationDetailType(val id: String, val text: String, val deeplink: String)

        data class ReputationBarEntry(
            val overallValueToReset: Int,
            val valueLeft: Int,
            val valueName: String,
            val title: String,
            val subtitle: String,
        )
    }
}
