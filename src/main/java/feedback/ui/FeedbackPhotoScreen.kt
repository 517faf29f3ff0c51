/*
 * Shows one feedback photo loaded from a URL across the whole screen, with a row of two buttons
 * below it: one closes the view and one asks to delete the photo. The image takes whatever height
 * the button row leaves free. The screen keeps no state of its own and only reports clicks to the
 * caller, passing along the URL on delete.
 */
package feedback.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import kit.Text as TextString
import coil3.compose.AsyncImage
import androidx.compose.ui.res.stringResource
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.R

@Composable
public fun FeedbackPhotoScreen(
  url: String,
  onClose: () -> Unit,
  onDelete: (url: String) -> Unit,
) {
  Column(
    Modifier
      .background(AppTheme.colors.background.primary)
      .fillMaxSize(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    AsyncImage(
      model = url,
      contentDescription = null,
      modifier = Modifier.fillMaxWidth().weight(1F).testTag("FeedbackTestTags.ImagePhoto")
    )
    Row(
      verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start
    ) {
      DetailPhotoButton(
        stringResource(R.string.feedback_close_photo),
        onClose,
        Modifier.weight(1F).testTag("FeedbackTestTags.ImageClose")
      )
      // Keyed on url and onDelete, this lambda is rebuilt only when either changes, so the delete
      // button never reports an outdated URL.
      val onDeleteClick = remember(url, onDelete) { { onDelete(url) } }
      DetailPhotoButton(
        stringResource(R.string.feedback_delete_photo),
        onDeleteClick,
        Modifier.weight(1F).testTag("FeedbackTestTags.ImageDelete")
      )
    }
  }
}

/**
 * Plain button that draws its label in the theme's primary text color.
 */
@Composable
private fun DetailPhotoButton(label: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
  Button(onClick = onClick, modifier = modifier) {
    TextString(text = label, color = AppTheme.colors.text.primary)
  }
}
