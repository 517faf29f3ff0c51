/*
 * Renders the first state of a bottom sheet that asks the user to confirm: a title, a message, a
 * primary confirm button and a secondary close button, stacked top to bottom in a column with 20dp
 * padding. Both callbacks go straight to the buttons, so the caller decides what confirming and
 * closing do. The composable keeps no state of its own.
 */
package inspection.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import button.ButtonStyle
import app.ui.component.BottomSheetSurface
import app.compose.Button
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.inspection.InspectionStrings

@Composable
internal fun InspectionOpenDoorBottomSheetInitial(
    onConfirmClick: () -> Unit,
    onCloseClick: () -> Unit
) {
    BottomSheetSurface(
        content = {
            Column(
                modifier = Modifier.padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The two text elements wrap their content instead of filling the width, unlike
                // the buttons below them.
                Text(
                    text = stringResource(InspectionStrings.OPEN_DOOR_TITLE),
                    modifier = Modifier.padding(bottom = 20.dp),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.title2
                )

                Text(
                    text = stringResource(InspectionStrings.OPEN_DOOR_MESSAGE),
                    modifier = Modifier.padding(bottom = 20.dp),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.body
                )

                // The message's 20dp bottom padding plus this button's 20dp top padding separates
                // the text from the buttons by 40dp.
                Button(
                    text = stringResource(InspectionStrings.OPEN_DOOR_CONFIRM),
                    style = ButtonStyle.PRIMARY,
                    onClick = onConfirmClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 20.dp)
                        .testTag("InspectionTestTags.INSPECTION_OPEN_DOOR_BOTTOM_SHEET_CONTENT_CONFIRM_BUTTON")
                )

                // The close button's 8dp vertical padding leaves 8dp between it and the confirm
                // button. Tests locate each button by its exact tag string.
                Button(
                    text = stringResource(InspectionStrings.CLOSE),
                    style = ButtonStyle.SECONDARY,
                    onClick = onCloseClick,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 8.dp)
                        .testTag("InspectionTestTags.INSPECTION_OPEN_DOOR_BOTTOM_SHEET_CONTENT_CLOSE_BUTTON")
                )
            }
        }
    )
}
