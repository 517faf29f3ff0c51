/*
 * Shows a small accent-colored spinner centered in all the space its parent gives it;
 * DrivingDetailsScreen uses it for the loading state.
 */
package app.aldenex.ui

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
fun DrivingDetailsLoading() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        // No progress value is passed, so the indicator spins indefinitely; it is 18dp wide with a
        // 2dp stroke.
        CircularProgressIndicator(
            modifier = Modifier.size(18.dp),
            color = AppTheme.colors.controls.accent,
            strokeWidth = 2.dp
        )
    }
}
