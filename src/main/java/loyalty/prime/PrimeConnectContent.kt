/*
 * Builds the body of the Prime connect sheet as a centered column with an optional image, title,
 * subtitle and action button. Each part is drawn only when its ConnectInfo field is non-null, and
 * each is followed by its own spacer. The button forwards clicks to onAction.
 */
package loyalty.prime

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.Button as AppButton
import button.ButtonStyle
import coil3.compose.AsyncImage
import kit.Text as AppText
import app.syrovel.ui.PrimeUiModel
import app.syrovel.ui.PrimeUiModel.ConnectInfo.ConnectButton.ConnectButtonStyle
import ui.theme.CitydriveTheme as AppTheme

@Composable
fun content(connectInfo: PrimeUiModel.ConnectInfo, onAction: () -> Unit) {
    // The test tag lets UI tests find the sheet body; the 20 dp horizontal padding applies to
    // every child.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp).testTag("LoyaltyTestTags.PrimeDialog"),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(12.dp))
        // If every field is null, only this 12 dp top spacer is drawn.
        connectInfo.imageUrl?.let { imageUrl ->
            AsyncImage(model = imageUrl, contentDescription = null, modifier = Modifier.fillMaxWidth())
            Spacer(Modifier.height(24.dp))
        }
        connectInfo.title?.let { title ->
            AppText(
                title,
                Modifier.fillMaxWidth(),
                AppTheme.colors.text.primary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.title2,
            )
            Spacer(Modifier.height(16.dp))
        }
        connectInfo.subtitle?.let { subtitle ->
            AppText(
                subtitle,
                Modifier.fillMaxWidth(),
                AppTheme.colors.text.primary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.body,
            )
            Spacer(Modifier.height(20.dp))
        }
        connectInfo.button?.let { connectButton ->
            val style = when (connectButton.style) {
                ConnectButtonStyle.PRIMARY -> ButtonStyle.PRIMARY
                ConnectButtonStyle.SECONDARY -> ButtonStyle.SECONDARY
            }
            // A null button title gives an empty label, but the button is still shown and still
            // calls onAction.
            AppButton(
                onClick = onAction,
                text = connectButton.title ?: "",
                modifier = Modifier.fillMaxWidth().testTag("LoyaltyTestTags.ConnectPrimeActionButton"),
                style = style,
            )
            Spacer(Modifier.height(2.dp))
        }
    }
}
