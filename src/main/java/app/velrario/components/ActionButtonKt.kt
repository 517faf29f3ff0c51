/*
 * Shows a full-width secondary-style button inside a padded box, which the caller labels and wires
 * up with text and onClick.
 */
package app.velrario.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.compose.Button
import button.ButtonStyle
import ui.theme.CitydriveTheme as AppTheme
@Composable
internal fun ActionButton(text: String, onClick: () -> Unit) {
  // The background comes before the padding, so the primary background also fills the 20.dp margin
  // around the button. The test tag is the same whatever text is shown.
  Box(
    modifier =
      Modifier
        .fillMaxWidth()
        .background(color = AppTheme.colors.background.primary)
        .padding(20.dp)
        .testTag("VelraRioTestTag.CloseButton"),
    contentAlignment = Alignment.Center,
  ) {
    Button(
      onClick = onClick,
      text = text,
      modifier = Modifier.fillMaxWidth(),
      style = ButtonStyle.SECONDARY,
    )
  }
}
