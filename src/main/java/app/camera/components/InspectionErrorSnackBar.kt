/*
 * Shows an error banner as a card with a leading icon, a title over a message, and a trailing icon
 * that runs onAction when tapped. The card sits on the critical pastel background colour, and its
 * Row centres all three parts vertically. The text column takes the width that the two icons
 * leave, so the trailing icon stays at the card's end.
 */
package app.camera.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.DrawableIds
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun InspectionErrorSnackBar(
  title: String,
  message: String,
  onAction: () -> Unit,
  modifier: Modifier = Modifier,
) {
  val colors =
    CardDefaults.cardColors(
      containerColor = AppTheme.colors.background.criticalPastel
    )

  // The caller's modifier comes first, then the fixed height, then the padding. So the 86dp
  // includes the padding: with 4dp on top, the card body is 82dp tall and inset 20dp on each side.
  Card(
    modifier =
    modifier
      .height(86.dp)
      .padding(start = 20.dp, top = 4.dp, end = 20.dp, bottom = 0.dp),
    colors = colors,
    content = {
      Row(
        modifier = Modifier.fillMaxSize(),
        verticalAlignment = Alignment.CenterVertically
      ) {
        val drawableRes8 = DrawableIds.drawableRes8
        val tint = AppTheme.colors.icon.primary
        Icon(
          painter = painterResource(id = drawableRes8),
          contentDescription = null,
          modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
          tint = tint
        )

        // weight(1f, fill = true) gives the column all of the row's width left after both icons,
        // so long text does not push the trailing icon out of the row.
        Column(
          modifier =
          Modifier
            .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
            .weight(
              weight = 1f,
              fill = true
            )
        ) {
          val modifier = Modifier.fillMaxWidth()
          val color = AppTheme.colors.text.primary
          val style = AppTheme.typography.subtitle1
          Text(
            text = title,
            modifier = modifier,
            color = color,
            style = style
          )
          val mod = Modifier.fillMaxWidth()
          val textStyle = AppTheme.typography.body
          // No colour is passed here, so the message uses the inherited content colour rather than
          // text.primary like the title.
          Text(
            text = message,
            modifier = mod,
            style = textStyle
          )
        }

        val closePainter = DrawableIds.drawableRes5
        val closeTint = AppTheme.colors.icon.secondary
        // clickable comes after the padding, so only the icon itself responds to taps, not the
        // 16dp gap at the end.
        val closeModifier = Modifier
          .padding(
            start = 0.dp,
            top = 0.dp,
            end = 16.dp,
            bottom = 0.dp
          )
          .clickable(onClick = { onAction() })
        Icon(
          painter = painterResource(id = closePainter),
          contentDescription = null,
          modifier = closeModifier,
          tint = closeTint
        )
      }
    }
  )
}
