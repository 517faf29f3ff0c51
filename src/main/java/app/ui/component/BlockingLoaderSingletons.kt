/*
 * Keeps composable lambdas in an object so each lambda instance is built once and shared by every
 * caller; one draws a circular loading badge, the other calls BlockingLoader.
 */
package app.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.compose.CircularProgressIndicator
import ui.theme.CitydriveTheme as AppTheme
object BlockingLoaderSingletons {
    val lambda: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .size(72.dp)
                .clip(CircleShape)
                .background(AppTheme.colors.background.primary),
            contentAlignment = Alignment.Center
        ) {
            // The 24dp spinner is centered in a 72dp circle, which leaves 24dp on each side.
            CircularProgressIndicator(Modifier.size(24.dp))
        }
    }
    private val blockingLoader: @Composable () -> Unit = { BlockingLoader() }
}
