/*
 * Shows the loaded state as a full-size column on the primary background, centered both ways. A
 * message from the titleResId resource sits above the time-range string the caller passes in. The
 * two texts carry the test tags "ValnoViaTestTags.MESSAGE" and "ValnoViaTestTags.TIME".
 */
package valnovia.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kit.Text as TextString
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.valnovia.ValnoViaResIds

@Composable
internal fun ValnoViaContent(
    valnoViaTimeRange: String,
) {
    Column(
        modifier = Modifier
            .background(AppTheme.colors.background.primary)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Horizontal padding plus center alignment keep a long, wrapped message inside 20.dp
        // margins and centered line by line.
        TextString(
            text = stringResource(ValnoViaResIds.titleResId),
            modifier = Modifier
                .padding(horizontal = 20.dp)
                .testTag("ValnoViaTestTags.MESSAGE"),
            color = AppTheme.colors.text.secondary,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
        )
        // The time range is shown as given, with no formatting, in the larger title1 style. The
        // 24.dp top padding sets it apart from the message.
        TextString(
            modifier = Modifier
                .padding(top = 24.dp)
                .testTag("ValnoViaTestTags.TIME"),
            text = valnoViaTimeRange,
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.title1,
        )
    }
}
