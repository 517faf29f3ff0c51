/*
 * Closed set of states the B2B screen can show. These are loading, the landing descriptions with
 * links, the account balance with its description and limits, or a failure that carries the thrown
 * exception.
 */
package dalrodex.today.feature.b2b

import app.b2b.B2bInfo
import app.b2b.B2bLanding
import link.ui.LinkUiModel

sealed class B2bUiState {

    data object Loading : B2bUiState()

    data class B2bLandingContent(
        val descriptions: List<B2bLanding.Description>,
        val links: List<LinkUiModel>
    ) : B2bUiState()

    data class B2bInfoContent(
        val balance: B2bInfo.Balance,
        val description: String,
        val limits: B2bInfo.Limits
    ) : B2bUiState()

    data class Error(val exception: Exception) : B2bUiState()
}
