/*
 * Provides a full-screen error layout with a centered message and an accented retry button. The
 * button invokes the caller's onRetry directly and takes its label from ErrorSectionContent. This
 * file holds no state, so each retry decision belongs to the caller.
 */
package app.aldenex.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kit.Text
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.aldenex.AldeNexStrings

@Composable
fun AldeNexError(onRetry: () -> Unit) {
    // Paints its own primary background and fills all the available space, so it fully covers
    // whatever it is placed in, such as a list row.
    Column(
        modifier = Modifier
            .background(AppTheme.colors.background.primary)
            .fillMaxSize()
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(AldeNexStrings.errorMessage),
            modifier = Modifier.padding(bottom = 20.dp),
            style = AppTheme.typography.body,
            textAlign = TextAlign.Center,
        )
        // Button content runs in a RowScope, which is why the label composable is declared as a
        // RowScope extension. The test tag lets UI tests find and press the reload control.
        Button(
            onClick = onRetry,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .testTag("AldeNexTestTags.AldeNexReloadOnError"),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colors.controls.accent),
            content = { ErrorSectionContent() },
        )
    }
}
