/*
 * Defines a serializable class holding an order id and a composable of the same name that draws
 * the driving details screen. The composable wraps a Scaffold with a top bar whose navigation
 * click goes to onBackClick, and picks the body from AldeNexState: a spinner while loading, an
 * error view with retry, or the content with its callbacks passed through unchanged.
 */
package app.aldenex.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.compose.ErrorScreen
import app.compose.TopAppBar
import dalrodex.today.feature.aldenex.AldeNexState
import dalrodex.today.feature.aldenex.AldeNexStrings
import kotlinx.serialization.Serializable
import ui.theme.CitydriveTheme as AppTheme

/**
 * Serializable so it can be encoded; orderId is its only field, and the composable below takes
 * state instead of this id.
 */
@Serializable
class DrivingDetailsScreen(val orderId: String)

@Composable
internal fun DrivingDetailsScreen(
    state: AldeNexState,
    onRetryClick: () -> Unit,
    onBackClick: () -> Unit,
    onDetailsClick: () -> Unit,
    onBenefitClick: () -> Unit,
    onLinkClick: (id: String, url: String) -> Unit,
    onTextClick: (id: String) -> Unit,
    onDismissClick: () -> Unit,
) {
    /**
     * The test tag is this literal string, not a constant, so tests must match it exactly.
     */
    Scaffold(
        modifier = Modifier.testTag("AldeNexTestTags.DetailsScreen"),
        topBar = {
            TopAppBar(
                title = stringResource(AldeNexStrings.detailsTitle),
                onNavigationClick = onBackClick,
            )
        },
        containerColor = AppTheme.colors.background.secondary,
    ) { padding ->
        Box(modifier = Modifier.padding(padding)) {
            // The Box applies the scaffold padding, so each state is drawn below the top bar.
            when (state) {
                // Loading is matched by equality, while Error and Content use is because their
                // fields are read.
                AldeNexState.Loading -> DrivingDetailsLoading()
                is AldeNexState.Error -> ErrorScreen(state.exception, onRetryClick)
                is AldeNexState.Content -> {
                    // onRetryClick and onBackClick are not passed here; retry reaches only the
                    // error view.
                    DrivingDetailsContent(
                        state = state,
                        onDetailsClick = onDetailsClick,
                        onBenefitClick = onBenefitClick,
                        onDismissClick = onDismissClick,
                        onLinkClick = onLinkClick,
                        onTextClick = onTextClick,
                    )
                }
            }
        }
    }
}
