/*
 * Draws a 160.dp banner: a remote image fills the box, and a padded column of title, subtitle and
 * an optional switch sits on top of it. All of the switch's state comes from the caller's
 * parameters. Its taps are only reported through onCheckedChange.
 */
package app.velrario.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.compose.Switch
import kit.Text as TextString
import coil3.compose.AsyncImage
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun Banner(
  imageUrl: String,
  title: String,
  subtitle: String,
  hasSwitch: Boolean,
  isChecked: Boolean,
  isSwitchEnabled: Boolean,
  onCheckedChange: (Boolean) -> Unit,
  modifier: Modifier = Modifier
) {
  // The caller's modifier is applied first, and the fixed height and full width are added after
  // it.
  Box(
    modifier = modifier
      .height(160.dp)
      .fillMaxWidth(),
    contentAlignment = Alignment.CenterStart,
  ) {
    // FillWidth scales the image to the box width and keeps its aspect ratio, so its height can
    // differ from 160.dp. It comes first in the box, so it is drawn behind the column.
    AsyncImage(
      model = imageUrl,
      contentDescription = null,
      modifier = Modifier.fillMaxSize(),
      contentScale = ContentScale.FillWidth,
    )

    // The column fills the same box and centres its content vertically, 36.dp in from each side.
    Column(
      modifier = Modifier
        .fillMaxSize()
        .padding(horizontal = 36.dp),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.Start,
    ) {
      TextString(
        text = title,
        color = AppTheme.colors.text.primary,
        style = AppTheme.typography.subtitle2
      )
      Spacer(modifier = Modifier.height(4.dp))
      TextString(
        text = subtitle,
        color = AppTheme.colors.text.secondary,
        style = AppTheme.typography.body
      )
      // When hasSwitch is false, both the 12.dp spacer and the switch are left out, so the text
      // stays vertically centred without that gap.
      if (hasSwitch) {
        Spacer(modifier = Modifier.height(12.dp))
        // The switch shows isChecked as it is given. isSwitchEnabled decides whether it can be
        // toggled at all.
        Switch(
          checked = isChecked,
          onCheckedChange = onCheckedChange,
          enabled = isSwitchEnabled,
        )
      }
    }
  }
}
