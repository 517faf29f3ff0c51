/*
 * Builds the full-screen placeholder shown when the feed has no stories or failed to load. An
 * image, a title and a body text are stacked and centered on the theme's primary background.
 */
package app.useful.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kit.Text as AppText
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.useful.UsefulResourceIdsA
import dalrodex.today.feature.useful.UsefulStringResourceIds

@Composable
fun UsefulEmpty() {
    val colors = AppTheme.colors
    val typography = AppTheme.typography
    // Children are centered both ways; the 20dp side padding keeps wrapped, centered text off the
    // screen edges.
    Column(
        modifier = Modifier.fillMaxSize().background(colors.background.primary).padding(horizontal = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // A null content description marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(UsefulResourceIdsA.resourceId),
            contentDescription = null
        )
        // The title uses secondResourceId, so it appears above the firstResourceId text.
        AppText(
            text = stringResource(UsefulStringResourceIds.secondResourceId),
            style = typography.title3,
            color = colors.text.primary,
            textAlign = TextAlign.Center
        )
        // Only title and body are separated by a gap; the image and title have no spacer between
        // them.
        Spacer(Modifier.height(16.dp))
        AppText(
            text = stringResource(UsefulStringResourceIds.firstResourceId),
            style = typography.body,
            color = colors.text.primary,
            textAlign = TextAlign.Center
        )
    }
}
