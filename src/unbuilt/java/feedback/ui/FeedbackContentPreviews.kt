/*
 * Code for previews only: a reusable image slot and a preview that renders FeedbackContent in an
 * idle, empty state with no-op callbacks.
 */
package feedback.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import org.jetbrains.compose.resources.painterResource
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.feedback.FeedbackIcons
import dalrodex.today.feature.feedback.FeedbackUiState

internal val FeedbackContentImage: @Composable () -> Unit = {
  Image(painter = painterResource(FeedbackIcons.contentImage), contentDescription = null)
}

@Composable
@Preview
private fun FeedbackContentPreview() {
  Box(
    Modifier
      .background(AppTheme.colors.background.secondary)
      .fillMaxWidth()
  ) {
    // No photos, empty text, not sending, with sending and attaching disabled.
    val uiState = FeedbackUiState(
      photoUrls = emptyList(),
      input = "",
      isSending = false,
      canSend = false,
      canAttachPhoto = false,
      error = null,
      photosContainValidImages = false,
      feedbackMarginDescription = ""
    )
    // Every callback is empty, so interacting with the preview changes nothing.
    FeedbackContent(uiState = uiState, onInputChanged = {}, onPhotoClick = {}, onRetry = {},
      onAttach = {}, onDismiss = {}, onTitleChanged = {}, onNoteChanged = {})
  }
}
