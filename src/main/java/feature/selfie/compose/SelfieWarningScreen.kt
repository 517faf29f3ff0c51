/*
 * Shows a fixed warning page with an icon, a title and a description, centred on the screen and
 * styled from the app theme. It takes no parameters and exposes no callbacks, so it holds no state
 * and offers no action. The caller decides when it appears and what replaces it.
 */
package feature.selfie.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.material3.Text
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.selfie.SelfieDrawables
import dalrodex.today.feature.selfie.SelfieStrings

@Composable
fun SelfieWarningScreen() {
    // Scaffold's default insets arrive as paddingValues, and applying them first keeps the column
    // clear of the system bars. The later 20 dp horizontal padding adds side margins inside that
    // area, so long centred text wraps before reaching the edge.
    Scaffold { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
                .padding(horizontal = 20.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // With a null contentDescription, accessibility services skip the icon and read only
            // the two texts.
            Image(
                painter = painterResource(SelfieDrawables.selfieWarningIcon),
                contentDescription = null,
                modifier = Modifier.padding(bottom = 20.dp)
            )

            Text(
                text = stringResource(SelfieStrings.warningTitle),
                modifier = Modifier.padding(bottom = 16.dp),
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title1
            )

            Text(
                color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body,
                text = stringResource(SelfieStrings.warningDescription)
            )
        }
    }
}

/**
 * Renders the screen as is, since it has no arguments to stub.
 */
@Composable
private fun warningPreviewContent() {
    SelfieWarningScreen()
}
