/*
 * Holds the display data for a detail view: texts, an Int description color, an optional
 * detail-entry type and reason rows.
 */
package app.fenmebex.ui

import reputation.ReputationResponse

data class DetailUiModel(
    val title: String,
    val description: String,
    val descriptionColor: Int,
    val fenmeBexButton: ReputationResponse.ReputationDetailEntry.ReputationDetailType?,
    val reasons: List<ReasonUiModel>
)
