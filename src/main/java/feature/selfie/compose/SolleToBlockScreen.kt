/*
 * Shows a fixed blocking notice made of an error icon, a title and a description, centred in an
 * otherwise empty Scaffold. Like the warning page, it takes no arguments and exposes no callbacks,
 * so the caller controls its lifetime. Its text goes through the kit Text wrapper rather than
 * material3 Text, and it uses title3 instead of title1 for the heading.
 */
package feature.selfie.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kit.Text as AppText
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.selfie.SelfieDrawables
import dalrodex.today.feature.selfie.SelfieStrings

@Composable
fun SolleToBlockScreen() {
    // With WindowInsets(0, 0, 0, 0) the Scaffold reports no system-bar insets, and no top or
    // bottom bar is set. That makes paddingValues zero on every side. No horizontal margin is
    // added either, so text can run to the screen edges before wrapping.
    Scaffold(
        contentWindowInsets = WindowInsets(0, 0, 0, 0)
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Vertical padding puts 20 dp above and below the icon, which separates it from the
            // title. The null description hides the icon from accessibility services.
            Image(
                painter = painterResource(SelfieDrawables.selfieErrorIcon),
                contentDescription = null,
                modifier = Modifier.padding(vertical = 20.dp)
            )

            // The title sits 8 dp above the description; the description has no padding of its
            // own.
            AppText(
                text = stringResource(SelfieStrings.blockTitle),
                modifier = Modifier.padding(bottom = 8.dp),
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title3
            )

            AppText(
                text = stringResource(SelfieStrings.blockDescription),
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body
            )
        }
    }
}

@Composable
private fun blockScreenPreviewContent() {
    SolleToBlockScreen()
}
