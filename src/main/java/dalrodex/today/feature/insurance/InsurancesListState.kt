/*
 * Screen state is loading, an exception, or content holding car summaries, three link strings and
 * an optional ToggleError.
 */
package dalrodex.today.feature.insurance

import model.CarSummary

sealed class InsurancesListState {
    data class Content(
        val items: List<CarSummary>,
        val ruleLink: String,
        val connectionConditionLink: String,
        val certificateLink: String,
        val errorUiState: ToggleError?, ) : InsurancesListState()
    data object Loading : InsurancesListState()
    data class Error(
        val exception: Exception
    ) : InsurancesListState()
}
