/*
 * Renders a feedback form from a FeedbackUiState snapshot and only forwards user actions to
 * caller-supplied callbacks, never changing state itself. The top bar holds a Done button that
 * submits the current message and photos. FeedbackContent draws the body. Above it, at most one
 * overlay is shown: a loading view, an error dialog or a success dialog.
 */
package feedback.ui

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import feedback.dialogs.FeedbackErrorDialog
import feedback.dialogs.FeedbackSuccessDialog
import kit.Text
import app.compose.TopAppBar
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.core.network.exception.BackendException
import dalrodex.today.R
import dalrodex.today.feature.feedback.FeedbackUiState

@Composable
internal fun FeedbackScreen(
    state: FeedbackUiState,
    onTextChanged: (String) -> Unit,
    onAddPhotoClick: () -> Unit,
    onTakePhotoClick: () -> Unit,
    onPickPhotoClick: () -> Unit,
    onDismissClick: () -> Unit,
    onPhotoSelected: (String) -> Unit,
    onPhotoDeleted: (String) -> Unit,
    onSubmit: (String, List<String>) -> Unit,
    onErrorRetry: () -> Unit,
    onBackClick: () -> Unit,
) {
    Scaffold(
        topBar = {
            TopAppBar(
                null,
                onNavigationClick = onBackClick,
            ) {
                // Enabled mirrors state.enableButton. The click lambda sends the message and
                // photos from the state of the latest composition.
                DoneButton(
                    state.enableButton,
                    onClick = {
                        onSubmit(state.message, state.photos)
                    },
                )
            }
        },
    ) { innerPadding ->
        FeedbackContent(
            uiState = state,
            onInputChanged = onTextChanged,
            onAddPhoto = onAddPhotoClick,
            onCameraClick = onTakePhotoClick,
            onGalleryClick = onPickPhotoClick,
            onDismissDialog = onDismissClick,
            onPhotoSelected = onPhotoSelected,
            onPhotoDeleted = onPhotoDeleted,
            modifier = Modifier.padding(innerPadding),
        )
        // Overlays follow a priority order: loading hides any error or success dialog, and an
        // error hides success. For example, loading=true with an error set shows only
        // FeedbackLoading.
        if (state.loading) {
            FeedbackLoading()
        } else {
            if (state.error != null) {
                FeedbackErrorDialog(
                    message = (state.error as? BackendException)?.text,
                    onDismiss = onErrorRetry,
                )
            } else {
                if (state.success) {
                    // Dismissing the success dialog reuses onBackClick, so it leaves the screen
                    // the same way the navigation icon does.
                    FeedbackSuccessDialog(
                        onDismiss = onBackClick,
                    )
                }
            }
        }
    }
}

@Composable
private fun DoneButton(enabled: Boolean, onClick: () -> Unit) {
    val color = if (enabled) {
        AppTheme.colors.text.action
    } else {
        AppTheme.colors.text.disabled
    }
    // The text color animates toward the new target when enabled flips instead of jumping.
    val textColor = animateColorAsState(color)

    Button(
        onClick = onClick,
        modifier = Modifier
            .testTag("FeedbackTestTags.Ready"),
        enabled = enabled,
    ) {
        Text(
            text = stringResource(R.string.feedback_done),
            color = textColor.value,
        )
    }
}
