/*
 * Draws the full-screen error view for the favorite locations feature: a back button at the top,
 * then a centered column with an illustration, a title, a message and a full-width secondary
 * reload button. It holds no state. The two callbacks pass straight through, onBackClick to
 * BackButton and onRetryClick to the button.
 */
package app.favoritelocations.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.favoritelocations.components.BackButton
import app.compose.Button
import kit.Text
import button.ButtonStyle
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.R

@Composable
fun showError(
    onBackClick: () -> Unit,
    onRetryClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.primary),
    ) {
        BackButton(onBackClick)
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This weighted spacer and the one below the message split the leftover height
            // equally. That centers the image and texts vertically between the back button and the
            // reload button, and pushes the reload button toward the bottom.
            Spacer(Modifier.weight(1f))
            // A null contentDescription marks the illustration as decorative, so accessibility
            // services announce only the two texts.
            Image(
                painterResource(R.drawable.favorite_location_error),
                contentDescription = null,
            )
            Spacer(Modifier.height(16.dp))
            Text(
                stringResource(R.string.favorite_location_error_title),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title2,
            )
            Spacer(Modifier.height(16.dp))
            Text(
                stringResource(R.string.favorite_location_error_message),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.body,
            )
            Spacer(Modifier.weight(1f))
            Button(
                onRetryClick,
                stringResource(R.string.favorite_location_reload),
                Modifier
                    .fillMaxWidth()
                    .testTag("FavoriteLocationTestTags.RELOAD_BUTTON"),
                style = ButtonStyle.SECONDARY,
            )
            Spacer(Modifier.height(14.dp))
        }
    }
}
