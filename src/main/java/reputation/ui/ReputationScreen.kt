/*
 * Chooses what the reputation page shows from a ReputationState: a shimmer placeholder while
 * loading, an error screen with retry on failure, or the full content once loaded. The screen
 * holds no state of its own. It forwards the callbacks to whichever child is shown, while the
 * outer column gives every state the same background and the screen-level test tag.
 */
package reputation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import ui.theme.CitydriveTheme as AppTheme
import app.compose.ErrorScreen
import dalrodex.today.feature.reputation.ReputationState

@Composable
fun ReputationScreen(
    state: ReputationState,
    onInfoClick: () -> Unit,
    onValueChange: (String) -> Unit,
    onRetry: () -> Unit,
    onNavigationClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.primary)
            .testTag("ReputationTestTags.SCREEN"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Loading is matched by equality, while the is checks on Error and Content smart-cast
        // state so their fields can be read.
        when (state) {
            // While loading, only navigation is wired, so the user can leave but cannot open info
            // or change values.
            ReputationState.Loading -> ReputationShimmer(
                onClick = onNavigationClick
            )

            is ReputationState.Error -> ErrorScreen(
                throwable = state.exception,
                onReload = onRetry
            )

            is ReputationState.Content -> ReputationContent(
                reputationScale = state.reputationScale,
                description = state.reputationInfo,
                features = state.features,
                details = state.details,
                onInfoClick = onInfoClick,
                onValueChange = onValueChange,
                onNavigationClick = onNavigationClick
            )
        }
    }
}
