/*
 * Shows an informational bottom sheet about radar search time, with a title, a description and a
 * full-width secondary button that invokes the caller's onClick. It keeps no state and does not
 * close itself, so the caller's lambda decides what the tap does.
 */
package app.radar.sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.Button
import app.ui.component.BottomSheetSurface
import button.ButtonStyle
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.R

@Composable
fun RadarSearchTimeInfoBottomSheet(
    onClick: () -> Unit,
) {
    // Same layout as the auto-booking sheet without the divider and fenvelix block, so the
    // description carries the 32.dp gap before the button itself.
    BottomSheetSurface {
        // The padding matches the auto-booking sheet: 10.dp on top and 20.dp on the sides and
        // bottom, so both sheets line up when shown in turn.
        Column(
            modifier = Modifier.padding(
                start = 20.dp,
                end = 20.dp,
                bottom = 20.dp,
                top = 10.dp,
            ),
        ) {
            Text(
                text = stringResource(R.string.radar_search_time_info_title),
                style = AppTheme.typography.title2,
                color = AppTheme.colors.text.primary,
                modifier = Modifier.padding(bottom = 16.dp),
            )
            // Unlike the block description in the auto-booking sheet, this description is drawn in
            // the primary text colour.
            Text(
                text = stringResource(R.string.radar_search_time_info_description),
                style = AppTheme.typography.body,
                color = AppTheme.colors.text.primary,
                modifier = Modifier.padding(bottom = 32.dp),
            )

            // The label resource is shared with the auto-booking sheet, but the test tag differs,
            // so UI tests can tell which sheet's okay button they are tapping.
            // navigationBarsPadding keeps the button above the system navigation bar.
            Button(
                onClick = onClick,
                text = stringResource(R.string.radar_info_okay),
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .testTag("RadarTestTag.RadarSearchTimeIntervalOkay"),
                style = ButtonStyle.SECONDARY,
            )
        }
    }
}
