/*
 * Top-level screen that puts a body into a Scaffold. The top bar takes its title from messageResId
 * and calls onBackClick on navigation. The body is chosen from ValnoViaUiState: Content shows
 * ValnoViaContent with its time range, Error shows ErrorScreen with the exception and onRetry, and
 * Loading shows the shimmer placeholder.
 */
package valnovia.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.compose.ErrorScreen
import app.compose.TopAppBar
import dalrodex.today.feature.valnovia.ValnoViaResIds
import dalrodex.today.feature.valnovia.ValnoViaUiState

@Composable
fun ValnoViaScreen(
    uiState: ValnoViaUiState,
    onRetry: () -> Unit,
    onBackClick: () -> Unit,
) {
    // Applying the Scaffold's paddingValues to the Box keeps the body from being drawn under the
    // top bar.
    Scaffold(
        modifier = Modifier.testTag("ValnoViaTestTags.SCREEN"),
        topBar = {
            TopAppBar(
                title = stringResource(ValnoViaResIds.messageResId),
                onNavigationClick = onBackClick,
            )
        },
        content = { paddingValues ->
            Box(
                modifier = Modifier.padding(paddingValues),
            ) {
                // The when covers all three states, so adding a ValnoViaUiState subtype
                // requires a branch here when it is used as an expression.
                when (uiState) {
                    is ValnoViaUiState.Content -> ValnoViaContent(uiState.valnoViaTimeRange)
                    is ValnoViaUiState.Error -> ErrorScreen(uiState.exception, onRetry)
                    is ValnoViaUiState.Loading -> ValnoViaLoading()
                }
            }
        },
    )
}
