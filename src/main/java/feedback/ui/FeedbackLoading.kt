/*
 * Shows a full-screen loading state: a box that fills all available space centres a small circular
 * spinner drawn in the theme's primary icon colour.
 */
package feedback.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun FeedbackLoading() {
  Box(
    modifier = Modifier.fillMaxSize().clickable(
      enabled = false,
      onClick = {},
    ),
  ) {
    // Size and stroke width are fixed inside Loader, so callers only control its placement through
    // the modifier.
    Loader(
      modifier = Modifier.align(Alignment.Center),
    )
  }
}

@Composable
private fun Loader(
  modifier: Modifier = Modifier,
) {
  CircularProgressIndicator(
    modifier = modifier.size(26.dp),
    color = AppTheme.colors.icon.primary,
    strokeWidth = 3.dp,
  )
}
