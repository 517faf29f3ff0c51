/*
 * Renders a full-page error view inside a scaffold whose top bar only offers back navigation.
 * Below it sit an image, a message, optional details, tappable links and an optional bottom
 * button. Links do not open anything themselves: each hands its URL to onUrlClick. The button runs
 * its own onClick.
 */
package app.error.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.TopAppBar
import app.designsystem.ColorRes
import app.designsystem.DrawableResources
import app.ui.component.BackendColorsButton
import dalrodex.today.AppResourceIds
import dalrodex.today.composecore.TextStyles
import dalrodex.today.composecore.getColorFromContextCompat

/**
 * message falls back to the default error string when the caller omits it.
 */
@Composable
fun ErrorScreen(
  details: String?,
  list: List<ErrorAction>,
  button: ErrorButton?,
  onUrlClick: (url: String) -> Unit,
  onBack: () -> Unit,
  message: String = stringResource(AppResourceIds.errorDefaultMessage),
) {
  Scaffold(
    topBar = {
      TopAppBar(
        null,
        onNavigationClick = onBack
      )
    }
  ) { padding ->
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(padding)
        .background(colorResource(ColorRes.errorBackground)),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      // This spacer and the weighted one below split the free height equally. That keeps the
      // image, text and links block vertically centred.
      Spacer(Modifier.weight(1f))
      Image(
        painter = painterResource(DrawableResources.errorImage),
        contentDescription = null
      )
      Spacer(Modifier.height(36.dp))
      Text(
        message,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
        textAlign = TextAlign.Center,
        style = TextStyles.title2
      )
      // Null or empty details draw nothing, so no 24dp gap is left either.
      details?.takeIf { it.isNotEmpty() }?.let { description ->
        Text(
          description,
          modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 32.dp)
            .padding(top = 24.dp),
          textAlign = TextAlign.Center,
          style = TextStyles.body
        )
      }
      // Each action becomes one link, in list order; an empty list adds nothing.
      list.forEach {
        ClickableText(
          modifier = Modifier.padding(top = 20.dp),
          text = it.text,
          color = colorResource(ColorRes.actionText),
          onClick = { onUrlClick(it.url) }
        )
      }
      // The lower spacer pushes the button to the bottom. Without a button, it simply reaches the
      // bottom edge.
      Spacer(Modifier.weight(1f))
      // The button's colours are converted to display colours here, at draw time.
      button?.let {
        BackendColorsButton(
          text = it.title,
          textColor = getColorFromContextCompat(it.textColor),
          onClick = it.onClick,
          backgroundColor = getColorFromContextCompat(it.backgroundColor),
          modifier = Modifier.padding(horizontal = 32.dp, vertical = 20.dp)
        )
      }
    }
  }
}
