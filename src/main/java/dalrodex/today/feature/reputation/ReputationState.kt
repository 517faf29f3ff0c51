/*
 * Models the reputation screen's three states: loading, loaded content with scale, info text,
 * features and details, or an error carrying the caught exception.
 */
package dalrodex.today.feature.reputation

import app.fenmebex.ui.DetailUiModel
import reputation.ReputationResponse

sealed class ReputationState {
    data class Content(
        val reputationScale: ReputationResponse.ReputationScale,
        val reputationInfo: String,
        val features: List<ReputationResponse.ReputationFeature>,
        val details: List<DetailUiModel>
    ) : ReputationState()

    data class Error(val exception: Exception) : ReputationState()
    data object Loading : ReputationState()
}
