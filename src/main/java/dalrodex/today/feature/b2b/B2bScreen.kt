/*
 * Renders the B2B screen from a B2bUiState. A full-size Box stacks the content for the current
 * state under a back button pinned to the top-start corner, below the status bar. Content picks
 * one composable for each state variant. It passes the retry callback to the error view and link
 * clicks to the landing view. The back icon tint also follows the state. All actions arrive as
 * callbacks, so the screen keeps no state of its own.
 */
package dalrodex.today.feature.b2b

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import dalrodex.today.R
import app.compose.ErrorScreen
import ui.theme.CitydriveTheme

@Composable
fun B2bScreen(
    state: B2bUiState,
    onBackClick: () -> Unit,
    onRetry: () -> Unit,
    onLinkClick: (String?) -> Unit
) {
    Surface(
        modifier = Modifier
            .testTag("B2BTestTag.SCREEN")
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Content is declared first inside the Box, so the IconButton declared after it is
            // drawn on top of the content.
            Content(
                state = state,
                onRetry = onRetry,
                onLinkClick = onLinkClick
            )
            // statusBarsPadding is applied before the fixed padding. The button first clears the
            // status bar, then sits a further 12dp from the start and 9dp from the top.
            IconButton(
                onClick = onBackClick,
                modifier = Modifier
                    .statusBarsPadding()
                    .align(androidx.compose.ui.Alignment.TopStart)
                    .padding(start = 12.dp, top = 9.dp)
                    .testTag("B2BTestTag.Back")
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_back),
                    contentDescription = null,
                    // Error and loading states use a different back icon tint than the content states
                    tint = if (state is B2bUiState.Error || state == B2bUiState.Loading) {
                        CitydriveTheme.colors.icon.primary
                    } else {
                        CitydriveTheme.colors.icon.primaryOpposite
                    },
                )
            }
        }
    }
}

@Composable
private fun Content(
    state: B2bUiState,
    onRetry: () -> Unit,
    onLinkClick: (String?) -> Unit
) {
    // The when covers every subclass of the sealed B2bUiState, so adding a new variant fails
    // compilation here until it is handled. Note that the info state's description is passed to
    // the title parameter.
    when (state) {
        is B2bUiState.B2bInfoContent ->
            B2bInfoContent(
                balance = state.balance,
                title = state.description,
                limits = state.limits
            )

        is B2bUiState.B2bLandingContent ->
            B2bLandingContent(
                descriptions = state.descriptions,
                links = state.links,
                onLinkClick = onLinkClick
            )

        is B2bUiState.Error -> ErrorScreen(
            throwable = state.exception,
            onReload = onRetry
        )
        is B2bUiState.Loading -> B2bInfoLoading()
    }
}

/**
 * Fills only the width, not the height, so the 24dp spinner sits centred horizontally at the top
 * of the Box rather than in its middle.
 */
@Composable
private fun B2bInfoLoading(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(
            modifier = Modifier
                .size(24.dp),
            color = CitydriveTheme.colors.controls.accent,
            strokeWidth = 2.dp
        )
    }
}
