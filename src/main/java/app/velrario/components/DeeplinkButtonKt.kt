/*
 * Draws a clickable full-width row with a deeplink's title followed by an accent-tinted icon.
 * onClick runs when any part of the row is tapped.
 */
package app.velrario.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import kit.Text as TextString
import app.designsystem.DrawableResources
import promocode.ui.VelraRioUiModel
import ui.theme.CitydriveTheme as AppTheme
@Composable
internal fun DeeplinkButton(
  deeplink: VelraRioUiModel.Deeplink,
  onClick: () -> Unit
) {
  // The clickable comes before the padding, so the 18.dp top and bottom padding is part of the tap
  // area. Arrangement.Start keeps the icon right after the text instead of at the end of the row.
  Row(
    modifier =
      Modifier
        .fillMaxWidth()
        .clickable(onClick = onClick)
        .padding(vertical = 18.dp)
        .testTag("VelraRioTestTag.DeeplinkButton"),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
  ) {
    TextString(
      text = deeplink.title,
      color = AppTheme.colors.text.primary,
      style = AppTheme.typography.body
    )

    Spacer(modifier = Modifier.width(12.dp))

    // The icon sits 12.dp after the title and is top-aligned with it. Its null contentDescription
    // leaves it unlabelled for accessibility services.
    Icon(
      painter = painterResource(DrawableResources.deeplinkIcon),
      contentDescription = null,
      tint = AppTheme.colors.icon.accent,
    )
  }
}
