/*
 * Renders a full-width secondary button labelled with the localized close string, passing taps to
 * the caller's onClick.
 */
package tariff.common.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import button.ButtonStyle
import app.compose.StringIds
import app.compose.Button

@Composable
fun CloseButton(
    onClick: () -> Unit
) {
    // UI tests must match the literal tag "TariffTestTags.CloseButton" exactly; the 32dp top
    // padding sets the button apart from the content above.
    Button(
        onClick = onClick,
        style = ButtonStyle.SECONDARY,
        text = stringResource(StringIds.close),
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 32.dp, end = 20.dp, bottom = 20.dp)
            .testTag("TariffTestTags.CloseButton")
    )
}
