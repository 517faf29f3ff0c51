/*
 * Draws the content of a bottom sheet: a drag handle, an icon, a centred title and message, and
 * one full-width button whose tap goes straight to the caller's onClick. The composable holds no
 * state and logs nothing itself, so any dismissal or analytics must happen inside that callback.
 */
package dalrodex.today.feature.cyvirio

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ui.theme.CitydriveTheme as AppTheme
import app.compose.Button as AppButton
import dalrodex.today.R
import kit.Text as AppText
import app.compose.DragHandle

@Composable
internal fun CyviRioRidesBlockedBottomSheet(onClick: () -> Unit) {
    // Modifier order matters here: the 20dp side padding and the bottom navigation-bar inset come
    // before clip and background. The coloured, top-rounded surface therefore sits inside those
    // margins and above the navigation bar, not under it.
    Column(
        modifier =
            Modifier.padding(start = 20.dp, end = 20.dp)
                .windowInsetsPadding(WindowInsets.navigationBars.only(WindowInsetsSides.Bottom))
                .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
                .background(AppTheme.colors.background.primary),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        DragHandle()
        Box(modifier = Modifier.padding(vertical = 12.dp)) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it.
            Image(
                painter = painterResource(R.drawable.cyvirio_icon),
                contentDescription = null,
            )
        }
        AppText(
            text = stringResource(R.string.cyvirio_title),
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title2,
        )
        Spacer(Modifier.height(16.dp))
        AppText(
            text = stringResource(R.string.cyvirio_message),
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(32.dp))
        // padding(8.dp) comes before fillMaxWidth, so the button fills the width left after an 8dp
        // margin on every side.
        AppButton(
            onClick = onClick,
            text = stringResource(R.string.cyvirio_action),
            modifier = Modifier.padding(8.dp).fillMaxWidth(),
        )
    }
}
