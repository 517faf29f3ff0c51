/*
 * Renders a fixed full-screen waiting view for opening the door: a title and subtitle group sits
 * above a disabled confirm button and a loading button. It takes no parameters or state, so each
 * call draws the same layout from string resources and theme values.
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
import app.compose.Button
import kit.Text
import button.ButtonStyle
import ui.theme.CitydriveTheme as AppTheme
import app.ui.component.LoadingButton
import dalrodex.today.feature.inspection.InspectionStrings

@Composable
fun InspectionOpenDoorLoading() {
    // Fills the screen and centres both child groups vertically as one block, with each group
    // centred horizontally.
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The 16 dp bottom padding separates the title from the subtitle.
            Text(
                text = stringResource(InspectionStrings.open_door_loading_title),
                modifier = Modifier
                    .padding(bottom = 16.dp),
                style = AppTheme.typography.title3,
                color = AppTheme.colors.text.primary,
            )
            Text(
                text = stringResource(InspectionStrings.open_door_loading_subtitle),
                style = AppTheme.typography.body,
                color = AppTheme.colors.text.secondary,
            )
        }
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With enabled = false and an empty onClick, the button is drawn but never reacts to
            // taps; the test tag lets UI tests find it.
            Button(
                onClick = { },
                text = stringResource(InspectionStrings.open_door_loading_confirm),
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("InspectionTestTags.INSPECTION_OPEN_DOOR_LOADING_CONFIRM_BUTTON"),
                enabled = false,
                style = ButtonStyle.SECONDARY,
            )
            // The 8 dp vertical padding spaces the loading button from the confirm button above
            // it.
            LoadingButton(
                text = stringResource(InspectionStrings.open_door_loading_progress),
                contentColor = AppTheme.colors.text.primary,
                backgroundColor = AppTheme.colors.background.secondary,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
            )
        }
    }
}
