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
import feature.selfie.SelfieUiState
import feature.selfie.SelfieViewModel
import ui.snackbar.SnackbarController
import ui.snackbar.SnackbarHost
import ui.snackbar.SnackbarMessage

@Composable
fun SolleToRoute(
    onDismiss: () -> Unit,
    onNext: () -> Unit,
    onFinish: () -> Unit,
    viewModel: SelfieViewModel = hiltViewModel(),
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // Remembered per view model and callback so the screen receives stable lambdas and is not
    // recomposed for a new instance each time.
    val onDismissAction = remember(viewModel, onDismiss) {
        { dismissAndInvoke(viewModel, onDismiss) }
    }
    val onContinueAction = remember(viewModel, onNext) {
        { continueAndInvoke(viewModel, onNext) }
    }
    // Retry forwards to onNext after resetting the view model, the same destination as continue.
    val onRetryAction = remember(viewModel, onNext) {
        { retryAndInvoke(viewModel, onNext) }
    }
    val onFinishAction = remember(viewModel, onFinish) {
        { finishAndInvoke(viewModel, onFinish) }
    }

    SolleToScreen(
        state,
        onDismissAction,
        onContinueAction,
        onRetryAction,
        onFinishAction,
        viewModel::onSolleToErrorShow,
        viewModel::onSelfieBlockScreenShow,
    )

    // Keyed on Unit, so start runs once when the route enters composition, not on recomposition or
    // state changes.
    LaunchedEffect(Unit) {
        viewModel.start()
    }
}

private fun dismissAndInvoke(
    viewModel: SelfieViewModel,
    onDismiss: () -> Unit,
) {
    // The view model is updated before the navigation callback runs, so its state change happens
    // before the caller leaves this screen.
    viewModel.dismiss()
    onDismiss()
}

private fun continueAndInvoke(
    viewModel: SelfieViewModel,
    onContinue: () -> Unit,
) {
    viewModel.onContinue()
    onContinue()
}

private fun retryAndInvoke(
    viewModel: SelfieViewModel,
    onRetry: () -> Unit,
) {
    viewModel.retry()
    onRetry()
}

private fun finishAndInvoke(
    viewModel: SelfieViewModel,
    onFinish: () -> Unit,
) {
    viewModel.finish()
    onFinish()
}

@Composable
private fun ExitLaunchEffects(
    showExit: Boolean,
    onExit: () -> Unit,
) {
    // rememberUpdatedState lets the effect call the latest onExit without restarting when only the
    // lambda identity changes; the effect restarts only when showExit changes.
    val currentOnExit by rememberUpdatedState(onExit)
    // Keyed on showExit, so onExit fires once per false-to-true change; staying true across
    // recompositions does not call it again.
    LaunchedEffect(showExit) {
        if (showExit) {
            currentOnExit()
        }
    }
}

@Composable
fun SolleToScreen(
    state: SelfieUiState,
    onDismiss: () -> Unit,
    onContinue: () -> Unit,
    onRetry: () -> Unit,
    onFinish: () -> Unit,
    onErrorShown: () -> Unit,
    onBlockShown: () -> Unit,
) {
    // Zero insets leave inset handling to the content; the snackbar applies navigation bar padding
    // itself.
    Scaffold(contentWindowInsets = WindowInsets(0, 0, 0, 0)) { innerPadding ->
        screenContent(
            state,
            onFinish,
            onContinue,
            onBlockShown,
            onDismiss,
            onRetry,
            onErrorShown,
            innerPadding,
        )
    }
}

@Composable
@Suppress("LongParameterList")
private fun screenContent(
    state: SelfieUiState,
    onFinish: () -> Unit,
    onContinue: () -> Unit,
    onBlockShown: () -> Unit,
    onDismiss: () -> Unit,
    onRetry: () -> Unit,
    onErrorShown: () -> Unit,
    innerPadding: PaddingValues,
) {
    // Remembered so queued snackbars survive recomposition; it is recreated if this content leaves
    // composition.
    val snackbarController = remember { SnackbarController() }

    Box(
        modifier = Modifier
            .padding(innerPadding)
            .padding(horizontal = 20.dp),
        contentAlignment = Alignment.Center,
    ) {
        when (val currentState = state.status) {
            SelfieUiState.Status.Loading -> {
                SolleToLoadingScreen(
                    imageUrl = state.imageUrl,
                    isBusy = state.isBusy,
                    onContinue = onContinue,
                )
            }

            is SelfieUiState.Status.Error -> {
                // The shown-callbacks are reported while the matching screen is composed
                if (currentState.isBlocked) {
                    solleToBlockScreen()
                    // Called directly in composition, so it runs on every recomposition of this
                    // branch, not once per appearance; the view model handler must tolerate
                    // repeated calls.
                    onBlockShown()
                } else {
                    solleToErrorScreen(
                        isBusy = state.isBusy,
                        onCancel = onDismiss,
                        onRetry = onRetry,
                    )
                    // Same as the block branch: invoked on each recomposition while the error
                    // screen is shown, so repeated calls must be harmless.
                    onErrorShown()
                }
            }

            SelfieUiState.Status.Success -> {
                SolleToSuccessScreen()
            }
        }
    }

    SnackbarHost(
        controller = snackbarController,
        modifier = Modifier.navigationBarsPadding(),
    )

    SelfiePreviewEventLaunchEffects(snackbarController, state.previewError)
    ExitLaunchEffects(state.shouldExit, onFinish)
}

@Composable
private fun SelfiePreviewEventLaunchEffects(
    snackbarController: SnackbarController,
    previewError: Throwable?,
) {
    val context = LocalContext.current
    // Keyed on the throwable instance: a new error object shows a new snackbar, while the same
    // instance staying in state shows nothing more, and null shows nothing.
    LaunchedEffect(previewError) {
        if (previewError != null) {
            snackbarController.show(
                SnackbarMessage(
                    error = previewError,
                    context = context,
                ),
            )
        }
    }
}
