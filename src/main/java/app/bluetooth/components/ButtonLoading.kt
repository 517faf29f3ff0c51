/*
 * Draws a disabled 56dp full-width button whose content is a text label followed by a small
 * spinning progress indicator.
 */
package app.bluetooth.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import ui.theme.CitydriveTheme as AppTheme
@Composable
internal fun ButtonLoading(
    text: String,
    modifier: Modifier = Modifier
) {
    // The button is always disabled, so only disabledContainerColor is overridden. The 56dp
    // height, full width and 12dp corners are added after the caller's modifier.
    Button(
        // Disabled while loading, so the click does nothing
        onClick = {},
        modifier = modifier
            .height(56.dp)
            .fillMaxWidth()
            .testTag("BluetoothTestTags.BluetoothLoading"),
        enabled = false,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            disabledContainerColor = AppTheme.colors.controls.disabled
        )
    ) {
        // The text color is set explicitly, so the button's own disabled content color does not
        // apply to the label.
        Text(
            text = text,
            modifier = Modifier.padding(start = 14.dp),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.subtitle2
        )
        // The spinner uses the same color as the label and sits 8dp after it in the button's row
        // content.
        CircularProgressIndicator(
            modifier = Modifier
                .padding(start = 8.dp)
                .size(18.dp),
            color = AppTheme.colors.text.primary,
            strokeWidth = 2.dp
        )
    }
}
