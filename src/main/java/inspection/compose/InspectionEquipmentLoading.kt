/*
 * Draws a placeholder screen for a loading state: a title, a message in the secondary text colour,
 * two shimmer bars standing in for pending content, and then two full-width secondary buttons. The
 * outer column fills the whole screen and centres its two inner columns vertically as one block,
 * so the text, bars and buttons stay together in the middle instead of spreading apart. Both
 * buttons get empty click handlers, so tapping them has no effect while this is shown. It takes no
 * parameters and holds no state.
 */
package inspection.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import button.ButtonStyle
import app.ui.component.ShimmerBox
import app.compose.Button
import kit.Text as StyledText
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.inspection.InspectionStrings

@Composable
internal fun InspectionEquipmentLoading() {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            StyledText(
                text = stringResource(InspectionStrings.EQUIPMENT_LOADING_TITLE),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title3,
                modifier = Modifier.padding(bottom = 16.dp)
            )
            StyledText(
                text = stringResource(InspectionStrings.EQUIPMENT_LOADING_MESSAGE),
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.body,
                modifier = Modifier.padding(bottom = 16.dp)
            )
            // The first bar spans the full width. Both bars are 36dp high.
            ShimmerBox(
                height = 36.dp,
                modifier = Modifier.fillMaxWidth()
            )
            // Because the padding comes after fillMaxWidth, this bar keeps a 20dp gap above it and
            // stops 164dp short of the end edge, so it reads as a shorter second line.
            ShimmerBox(
                height = 36.dp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp, end = 164.dp)
            )
        }
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Tests find these buttons by the exact tag strings given, including the text before
            // the dot inside the quotes. The 8dp vertical padding on each button puts 16dp between
            // the two.
            Button(
                text = stringResource(InspectionStrings.CANCEL_RENT),
                style = ButtonStyle.SECONDARY,
                onClick = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .testTag("InspectionTestTags.INSPECTION_EQUIPMENT_LOADING_CANCEL_RENT_BUTTON")
            )
            Button(
                text = stringResource(InspectionStrings.EQUIPMENT_LOADING_ACTION),
                style = ButtonStyle.SECONDARY,
                onClick = {},
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp)
                    .testTag("InspectionTestTags.INSPECTION_EQUIPMENT_LOADING_ACTION_BUTTON")
            )
        }

    }
}
