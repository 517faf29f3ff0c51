/*
 * Shows an informational bottom sheet about radar auto-booking. It stacks a title, a description,
 * a divider, a second titled block and a full-width secondary button that calls the caller's
 * onClick. The public composable builds the padded column inside BottomSheetSurface. It hands the
 * second block to a private ColumnScope extension, which emits its texts straight into that same
 * column. The sheet holds no state and has no dismissal logic of its own, so whatever happens on
 * tap is decided by the onClick lambda.
 */
package app.radar.sheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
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
fun RadarAutoBookingInfoBottomSheet(
    onClick: () -> Unit,
) {
    BottomSheetSurface {
        // Top padding is 10.dp against 20.dp on the other sides, and every child, including the
        // full-width divider and button, inherits the 20.dp side inset.
        Column(
            modifier = Modifier.padding(
                start = 20.dp,
                end = 20.dp,
                bottom = 20.dp,
                top = 10.dp,
            ),
        ) {
            Text(
                text = stringResource(R.string.radar_autobooking_info_title),
                style = AppTheme.typography.title2,
                color = AppTheme.colors.text.primary,
                modifier = Modifier.padding(bottom = 16.dp),
            )
            Text(
                text = stringResource(R.string.radar_autobooking_info_description),
                style = AppTheme.typography.body,
                color = AppTheme.colors.text.primary,
            )

            // The padding comes after fillMaxWidth, so it adds 20.dp above and below the 1.dp
            // line, and the divider takes 41.dp of height in total.
            Divider(
                thickness = 1.dp,
                color = AppTheme.colors.stroke.secondary,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 20.dp)
            )

            // Fenvelix block sits between the divider and the button; its bottom 32.dp padding is
            // the only gap above the button, since this Column adds no spacing of its own.
            FenvelixInfo()

            // navigationBarsPadding is on the button, the last child, so only the button is lifted
            // by the system navigation bar inset. The test tag string is the handle UI tests use
            // to find this button.
            Button(
                onClick = onClick,
                text = stringResource(R.string.radar_info_okay),
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .testTag("RadarTestTag.RadarAutobookingOkay"),
                style = ButtonStyle.SECONDARY,
            )
        }
    }
}

@Composable
private fun ColumnScope.FenvelixInfo() {
    Text(
        text = stringResource(R.string.radar_fenvelix_info_title),
        style = AppTheme.typography.subtitle1,
        color = AppTheme.colors.text.primary,
        modifier = Modifier.padding(bottom = 16.dp),
    )
    // Description uses the secondary text colour, unlike the primary-coloured texts above it.
    Text(
        text = stringResource(R.string.radar_fenvelix_info_description),
        style = AppTheme.typography.body,
        color = AppTheme.colors.text.secondary,
        modifier = Modifier.padding(bottom = 32.dp),
    )
}
