/*
 * Shows a modal loading indicator: a 71 dp circle in the primary background colour with a 24 dp
 * accent spinner centred in it, drawn in a dialog window above the screen content.
 */
package app.registration.email

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun DialogLoader() {
    // The loader cannot be dismissed by the user.
    Dialog(onDismissRequest = {}) {
        Box(
            modifier = Modifier
                .size(71.dp)
                .clip(CircleShape)
                .background(AppTheme.colors.background.primary),
            contentAlignment = Alignment.Center,
        ) {
            // With no progress value the spinner animates indefinitely, so it stays until the
            // caller stops composing DialogLoader.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = AppTheme.colors.controls.accent,
            )
        }
    }
}
