/*
 * Shows a captured selfie full-screen under a bottom panel with retake and send actions, and hands
 * control back to the caller once the view model reports success. SelfiePreviewRoute collects the
 * view model's UI state and passes plain values and callbacks to SelfiePreviewScreen, which stacks
 * the photo, a back button, the bottom bar and a snackbar host. Errors and success arrive as
 * boolean flags in that state. SelfiePreviewEventLaunchEffects turns them into one-time actions:
 * an error snackbar followed by clearing the flag, or a call to onSuccess. While loading is true,
 * the back button is disabled and the send button is replaced by an inert spinner.
 */
package feature.selfie.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImage
import kit.Text
import app.camera.components.scaleStrategy
import ui.snackbar.SnackbarController
import ui.snackbar.SnackbarHost
import ui.snackbar.SnackbarMessage
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.R
import dalrodex.today.feature.selfie.SelfiePreviewUiState
import dalrodex.today.feature.selfie.SelfiePreviewViewModel

/**
 * Connects the view model to the stateless screen. Retake first notifies the view model and then
 * calls the caller's onRetake, so the view model reacts before navigation happens. Send and error
 * clearing go straight to the view model, while back and success go straight to the caller.
 */
@Composable
fun SelfiePreviewRoute(
    onRetake: () -> Unit,
    onBack: () -> Unit,
    onSuccess: () -> Unit,
    viewModel: SelfiePreviewViewModel = hiltViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED, and each new state emitted after
    // that recomposes the screen.
    val state by viewModel.uiState.collectAsStateWithLifecycle()

    SelfiePreviewScreen(
        state = state,
        onRetake = {
            viewModel.onRetake()
            onRetake()
        },
        onSend = viewModel::onSend,
        onSuccess = onSuccess,
        onErrorShown = viewModel::clearError,
        onBack = onBack
    )

    // Routes the system back gesture to the same onBack as the on-screen button; unlike that
    // button, it is not disabled while loading.
    BackHandler(onBack = onBack)
}

@Composable
private fun SelfiePreviewScreen(
    state: SelfiePreviewUiState,
    onRetake: () -> Unit,
    onSend: () -> Unit,
    onSuccess: () -> Unit,
    onErrorShown: () -> Unit,
    onBack: () -> Unit,
) {
    // Zero insets stop the scaffold from padding around the system bars, so the photo runs edge to
    // edge. The back button and bottom bar add their own status-bar and navigation-bar spacing.
    Scaffold(
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { paddingValues ->
        val snackbarController = remember { SnackbarController() }

        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
        ) {
            AsyncImage(
                model = state.photoPath,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = scaleStrategy
            )

            // Tied to loading so the user cannot leave through this button while a send is in
            // progress.
            BackButton(
                enabled = !state.loading,
                onBack = onBack,
                modifier = Modifier
                    .statusBarsPadding()
                    .align(Alignment.TopStart)
                    .padding(start = 20.dp, top = 16.dp)
            )

            // Declared after the image, so the panel is drawn on top of the photo's lower part.
            BottomBar(
                loading = state.loading,
                onRetake = onRetake,
                onSend = onSend,
                modifier = Modifier
                    .align(Alignment.BottomCenter),
            )
        }

        // systemBarsPadding keeps messages clear of both the status bar and the navigation bar,
        // because the scaffold adds no insets here.
        SnackbarHost(
            controller = snackbarController,
            modifier = Modifier.systemBarsPadding()
        )

        SelfiePreviewEventLaunchEffects(
            snackbarController = snackbarController,
            error = state.error,
            success = state.success,
            onErrorShown = onErrorShown,
            onSuccess = onSuccess
        )
    }
}

/**
 * Runs side effects keyed on the error and success flags, so each effect restarts only when its
 * flag changes, not on every recomposition.
 */
@Composable
private fun SelfiePreviewEventLaunchEffects(
    snackbarController: SnackbarController,
    error: Boolean,
    success: Boolean,
    onErrorShown: () -> Unit,
    onSuccess: () -> Unit,
) {
    // Resolved during composition because stringResource is composable and cannot be called inside
    // the effect's coroutine.
    val errorText = stringResource(R.string.selfie_preview_error_message)

    // Lets the effect call the newest callback without adding it as a key, which would restart the
    // effect and could show the snackbar twice.
    val onErrorShown by rememberUpdatedState(onErrorShown)

    // When clearError sets the flag back to false, the effect restarts and does nothing. A later
    // error changes the key from false to true again, so a new snackbar appears.
    LaunchedEffect(error) {
        if (error) {
            snackbarController.show(
                SnackbarMessage(
                    type = SnackbarMessage.SnackbarType.ERROR,
                    message = errorText,
                )
            )
            // Called only after show returns, so the flag is cleared after the message has been
            // handed to the controller.
            onErrorShown.invoke()
        }
    }

    // Отслеживаем успех и вызываем onSuccess
    // rememberUpdatedState гарантирует, что onSuccess всегда актуален, при этом
    // LaunchedEffect НЕ перезапускается при каждой композиции — только когда success меняется
    val currentOnSuccess by rememberUpdatedState(onSuccess)
    // The flag is never reset here. onSuccess runs once for each change from false to true, and
    // again if this composable re-enters composition while success is still true.
    LaunchedEffect(success) {
        if (success) {
            currentOnSuccess()
        }
    }
}

/**
 * The alpha modifier comes after background, so when disabled only the icon fades to 0.2. The
 * translucent black circle stays at full strength and keeps its contrast against the photo.
 */
@Composable
private fun BackButton(
    enabled: Boolean,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    IconButton(
        modifier = modifier
            .background(Color.Black.copy(alpha = 0.35f), shape = CircleShape)
            .clip(CircleShape)
            .alpha(if (enabled) 1f else 0.2f)
            .testTag("SelfieScreenTestTags.PreviewBackButton"),
        onClick = onBack,
        enabled = enabled,
        content = {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null
            )
        },
    )
}

@Composable
private fun BottomBar(
    loading: Boolean,
    onRetake: () -> Unit,
    onSend: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The bottom padding adds the navigation bar inset to 20dp. For example, a 48dp gesture bar
    // gives 68dp, which keeps the buttons above the system bar.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                AppTheme.colors.background.primary,
                RoundedCornerShape(
                    topStart = 16.dp,
                    topEnd = 16.dp,
                ),
            )
            .padding(
                start = 20.dp,
                top = 24.dp,
                end = 20.dp,
                bottom = 20.dp + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.selfie_preview_title),
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title2,
        )

        Row(
            modifier = Modifier.padding(vertical = 34.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // While loading, retake keeps its place but uses disabled colors and an empty click
            // handler, so taps do nothing. The spinner takes the place of send.
            if (loading) {
                PreviewButton(
                    text = stringResource(R.string.selfie_preview_retake),
                    textColor = AppTheme.colors.text.disabled,
                    backgroundColor = AppTheme.colors.controls.disabled,
                    onClick = { }
                )
                Spacer(modifier = Modifier.width(16.dp))
                LoadingButton(modifier = Modifier.height(32.dp))
            } else {
                PreviewButton(
                    text = stringResource(R.string.selfie_preview_retake),
                    textColor = AppTheme.colors.text.primary,
                    backgroundColor = AppTheme.colors.controls.secondary,
                    onClick = onRetake,
                    modifier = Modifier.testTag("SelfieScreenTestTags.PreviewRetakeButton")
                )
                Spacer(modifier = Modifier.width(16.dp))
                PreviewButton(
                    text = stringResource(R.string.selfie_preview_send),
                    textColor = AppTheme.colors.text.primary,
                    backgroundColor = AppTheme.colors.controls.primary,
                    onClick = onSend,
                    modifier = Modifier.testTag("SelfieScreenTestTags.PreviewSendButton")
                )
            }
        }
    }
}

@Composable
private fun LoadingButton(modifier: Modifier = Modifier) {
    // The click handler is empty and the button stays enabled, so taps reach it but trigger
    // nothing.
    Button(
        onClick = { },
        modifier = modifier
            .height(32.dp)
            .testTag("LoadingButtonTestTag.LoadingButton"),
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colors.controls.disabled),
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
    ) {
        CircularProgressIndicator(modifier = Modifier.size(16.dp))
    }
}

@Composable
private fun PreviewButton(
    text: String,
    textColor: Color,
    backgroundColor: Color,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The fixed 32dp height matches LoadingButton, so the row keeps the same height when it
    // switches between the loading and idle layouts.
    TextButton(
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(12.dp))
            .height(32.dp),
        onClick = onClick,
        contentPadding = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
        content = {
            Text(text = text, color = textColor, style = AppTheme.typography.title2)
        }
    )
}
