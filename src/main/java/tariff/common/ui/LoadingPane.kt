/*
 * Wraps the app's fullscreen circular progress indicator, limiting its height to 100dp.
 */
package tariff.common.ui

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.component.FullscreenCircularProgressIndicator

@Composable
fun LoadingIndicator() {
    FullscreenCircularProgressIndicator(Modifier.height(100.dp))
}
