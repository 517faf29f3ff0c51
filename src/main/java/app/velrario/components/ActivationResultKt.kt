/*
 * Draws an activation result as a rounded row: an icon, then the title and subtitle stacked in a
 * column. Colours come from the result when it has them, and from the theme when it doesn't. The
 * title and icon share one content colour, while the subtitle always uses the theme's secondary
 * text colour.
 */
package app.velrario.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.DrawableIds
import kit.Text as TextString
import promocode.ui.VelraRioUiModel
import ui.theme.CitydriveTheme as AppTheme
@Composable
internal fun ActivationResult(result: VelraRioUiModel.ActivationResult) {
  // A null backgroundColor falls back to the theme's secondary background, and only a non-null
  // value is turned into a Color.
  val backgroundColor = result.backgroundColor?.let { Color(it) }
    ?: AppTheme.colors.background.secondary
  // This colour tints the icon and the title, but not the subtitle.
  val contentColor = result.textColor?.let { Color(it) }
    ?: AppTheme.colors.text.primary
  // The clip comes before the background, so the fill takes the 12.dp rounded corners. The padding
  // comes after it, so the coloured area includes the 14.dp and 16.dp insets.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .clip(RoundedCornerShape(12.dp))
      .background(color = backgroundColor)
      .padding(horizontal = 14.dp, vertical = 16.dp),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.Top,
  ) {
    // The null contentDescription leaves the icon unlabelled for accessibility services.
    Icon(
      painter = painterResource(DrawableIds.activationResultIcon),
      contentDescription = null,
      tint = contentColor
    )
    Spacer(modifier = Modifier.width(8.dp))
    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      TextString(
        text = result.title,
        color = contentColor,
        style = AppTheme.typography.subtitle1,
      )
      // The subtitle ignores textColor, so a custom backgroundColor can sit behind the theme's
      // secondary text.
      TextString(
        text = result.subtitle,
        color = AppTheme.colors.text.secondary,
        style = AppTheme.typography.caption1,
      )
    }
  }
}
