/*
 * Renders a stateless help bottom sheet with a title, two tappable help rows, an info row that
 * shows caller-supplied text, and a close button. Each tap is passed to one of the caller's
 * callbacks, so the caller decides what happens and whether the sheet is dismissed. The system
 * back gesture and the close button both call the same onCloseClick. The two private row
 * composables share one layout: a full-width clickable Row with the content on the left and an
 * arrow icon on the right.
 */
package inspection.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.Button
import app.ui.component.BottomSheetSurface
import button.ButtonStyle
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.inspection.InspectionDrawables
import dalrodex.today.feature.inspection.InspectionStrings

/**
 * infoText is used twice: it is shown under the info title and it is passed back as the argument
 * of onInfoClick when that row is tapped.
 */
@Composable
fun InspectionHelpBottomSheet(
    infoText: String,
    onFirstItemClick: () -> Unit,
    onSecondItemClick: () -> Unit,
    onInfoClick: (String) -> Unit,
    onCloseClick: () -> Unit,
) {
    BottomSheetSurface {
        Column(
            modifier = Modifier.padding(20.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(InspectionStrings.HELP_TITLE),
                modifier = Modifier.padding(bottom = 20.dp),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title3
            )

            TextItem(
                text = stringResource(InspectionStrings.HELP_FIRST_ITEM),
                onClick = onFirstItemClick,
            )

            TextItem(
                text = stringResource(InspectionStrings.HELP_SECOND_ITEM),
                onClick = onSecondItemClick,
            )

            // The row gives onInfoClick the same string it displays, so the callback always
            // receives what the user saw.
            TextAndInfoItem(
                infoText = infoText,
                onClick = onInfoClick
            )

            // The testTag is a fixed string literal, not a constant reference, so UI tests must
            // match this exact text.
            Button(
                onClick = onCloseClick,
                text = stringResource(InspectionStrings.CLOSE),
                style = ButtonStyle.SECONDARY,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp, bottom = 8.dp)
                    .testTag("InspectionTestTags.INSPECTION_HELP_BOTTOM_SHEET_CLOSE_BUTTON")
            )
        }

        // BackHandler is only active while the sheet is in composition, so back presses are caught
        // only while it is shown. Sending them to onCloseClick makes back behave the same as the
        // close button.
        BackHandler(onBack = onCloseClick)
    }
}

/**
 * The whole row is clickable, not just the text, and a tap calls onClick with infoText.
 */
@Composable
private fun TextAndInfoItem(infoText: String, onClick: (String) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(infoText) },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The vertical padding is on the text column, so the two lines of text set the row's
        // height and the icon is centred against them.
        Column(modifier = Modifier.padding(vertical = 16.dp)) {
            Text(
                text = stringResource(InspectionStrings.HELP_INFO_TITLE),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.body,
            )

            Spacer(modifier = Modifier.height(4.dp))

            Text(
                text = infoText,
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.caption1,
            )
        }

        // A null contentDescription makes accessibility services skip the arrow, so the row is
        // announced only by its text.
        Icon(
            painter = painterResource(InspectionDrawables.ITEM_ARROW),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterVertically),
            tint = AppTheme.colors.icon.primary
        )
    }
}

@Composable
private fun TextItem(text: String, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // Here the padding sits on the single Text, so one line plus 16dp above and below sets the
        // row height, matching the info row's spacing.
        Text(
            text = text,
            modifier = Modifier.padding(vertical = 16.dp),
            color = AppTheme.colors.text.primary,
            style = AppTheme.typography.body,
        )

        Icon(
            painter = painterResource(InspectionDrawables.ITEM_ARROW),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterVertically),
            tint = AppTheme.colors.icon.primary
        )
    }
}
