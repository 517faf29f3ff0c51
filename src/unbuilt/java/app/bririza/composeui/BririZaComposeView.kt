/*
 * Picks the bottom-sheet content from a ScreenState. A loading shimmer takes precedence over an
 * error view with retry, which takes precedence over the tariff content. When none of these apply,
 * the column is left empty.
 */
package app.bririza.composeui

import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import dalrodex.today.bririza.presentation.BririZaBottomSheetViewModel

@Composable
internal fun BririZaComposeView(
    state: BririZaBottomSheetViewModel.ScreenState,
    onButtonClicked: (String) -> Unit,
    onPackInfoTap: (String) -> Unit,
    onDismiss: (String) -> Unit,
    onRetry: () -> Unit
) {

    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        when {
            state.loadStartView -> BririZaShimmer()

            // A null error text is shown as an empty string. Because loadStartView is checked
            // first, a state that has both set shows the shimmer.
            state.errorResponse != null -> BririZaErrorComposeView(state.errorResponse.text ?: "", onRetry)

            else -> if (state.tariffs != null && state.tariffs.isNotEmpty()) {
                // Runs only when tariffs is non-null and non-empty, so an empty list renders
                // nothing. A missing description becomes an empty string.
                BririZaMainContent(
                    state.description ?: "",
                    state.tariffs,
                    state.loadTariffsError,
                    state.loadAlteVel,
                    onButtonClicked,
                    onPackInfoTap,
                    onDismiss
                )
            }
        }
    }
}
