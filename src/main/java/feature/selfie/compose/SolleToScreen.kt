/*
 * Shows the outcome of a selfie check. The route collects the view model's UI state and passes it
 * to a stateless screen along with callbacks that pair each navigation action with a tracking
 * call. The screen picks a loading, block, error or success view from the state's status. It also
 * runs two keyed side effects: one shows a snackbar for a non-null error, and one calls the exit
 * callback when the success flag turns true.
 */
package feature.selfie.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dalrodex.today.feature.selfie.SolleToUiState
import dalrodex.today.feature.selfie.SolleToViewModel
import ui.snackbar.SnackbarController
import ui.snackbar.SnackbarHost
import ui.snackbar.SnackbarMessage

@Composable
internal fun SolleToRoute(
    onTryAgain: () -> Unit,
    onCancelRent: () -> Unit,
    onSuccess: () -> Unit,
    viewModel: SolleToViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below started, so the screen only recomposes from
    // state updates while visible.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    // The view model's tracking names don't follow the events they log (SolleToAnalytics):
    // each is called where its event happens.
    SolleToScreen(
        state,
        onCancelRent = {
            viewModel.trackViewed()
            onCancelRent()
        },
        onRetry = {
            viewModel.trackRetakeClicked()
            onTryAgain()
        },
        onCancelFailedCheck = {
            viewModel.trackCaptureClicked()
            onCancelRent()
        },
        onFinish = onSuccess,
        onErrorShown = viewModel::trackConfirmClicked,
        onBlockShown = viewModel::trackBackClicked,
        onSuccessShown = viewModel::trackRetryClicked,
    )

    // Keyed on Unit, so the screen's appearance is logged once when the route enters composition.
    LaunchedEffect(Unit) {
        viewModel.trackCloseClicked()
    }
}

@Composable
private fun ExitLaunchEffects(
    showExit: Boolean,
    onExit: () -> Unit,
) {
    // Holds the newest onExit, so the effect below calls the current lambda without restarting
    // when a caller passes a new one.
    val currentOnExit by rememberUpdatedState(onExit)
    // Restarts only when showExit changes, so onExit fires once per false-to-true change;
    // recomposing while it stays true does not call it again.
    LaunchedEffect(showExit) {
        if (showExit) {
            currentOnExit()
        }
    }
}

@Composable
internal fun SolleToScreen(
    state: SolleToUiState,
    onCancelRent: () -> Unit,
    onRetry: () -> Unit,
    onCancelFailedCheck: () -> Unit,
    onFinish: () -> Unit,
    onErrorShown: () -> Unit,
    onBlockShown: () -> Unit,
    onSuccessShown: () -> Unit,
) {
    // Zero content insets keep the Scaffold from padding for system bars; the snackbar host adds
    // its own navigation bar padding.
    Scaffold(contentWindowInsets = WindowInsets(0, 0, 0, 0)) { innerPadding ->
        val snackbarController = remember { SnackbarController() }

        Box(
            modifier = Modifier
                .padding(innerPadding)
                .padding(horizontal = 20.dp),
            contentAlignment = Alignment.Center,
        ) {
            when (val currentState = state.status) {
                SolleToUiState.Status.Loading -> {
                    // The cancel button is hidden whenever state.transferable is true, the same
                    // rule the error screen uses.
                    SolleToLoadingScreen(
                        imageUrl = state.photoPath,
                        hideCancelButton = state.transferable,
                        onCancelClick = onCancelRent,
                    )
                }

                is SolleToUiState.Status.Error -> {
                    // The shown-callbacks are reported once each time the matching screen appears.
                    if (currentState.blockUser) {
                        SolleToBlockScreen()
                        // Switching blockUser leaves one branch and enters the other, so its
                        // effect starts and reports that screen.
                        LaunchedEffect(Unit) { onBlockShown() }
                    } else {
                        SolleToErrorScreen(
                            hideCancelButton = state.transferable,
                            onTryAgainClick = onRetry,
                            onCancelClick = onCancelFailedCheck,
                        )
                        LaunchedEffect(Unit) { onErrorShown() }
                    }
                }

                SolleToUiState.Status.Success -> {
                    SolleToSuccessScreen()
                    LaunchedEffect(Unit) { onSuccessShown() }
                }
            }
        }

        SnackbarHost(
            controller = snackbarController,
            modifier = Modifier.navigationBarsPadding(),
        )

        // A snackbar appears for each new error instance; the same Throwable kept across
        // recompositions does not show again.
        SelfiePreviewEventLaunchEffects(snackbarController, state.error)
        // Exit depends on state.success, not on status being Success, so the success view and
        // leaving the screen are driven separately.
        ExitLaunchEffects(state.success, onFinish)
    }
}

@Composable
private fun SelfiePreviewEventLaunchEffects(
    snackbarController: SnackbarController,
    previewError: Throwable?,
) {
    // Read during composition so the effect can build the message with a Context.
    val context = LocalContext.current
    LaunchedEffect(previewError) {
        // A change back to null restarts the effect but shows nothing.
        if (previewError != null) {
            snackbarController.show(
                SnackbarMessage(
                    throwable = previewError,
                    context = context,
                ),
            )
        }
    }
}
