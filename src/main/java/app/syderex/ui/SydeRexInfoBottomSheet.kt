/*
 * Draws a bottom sheet with rounded top corners that shows a title, a body text and a full-width
 * close button on the theme's primary background. The caller supplies both texts and the close
 * action. The composable holds no state and doesn't dismiss itself, so closing happens only
 * through onCloseClick.
 */
package app.syderex.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.DragHandle
import app.compose.Button as RDSPrimaryButton
import button.ButtonStyle
import dalrodex.today.R
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun SydeRexInfoBottomSheet(
    title: String,
    info: String,
    onCloseClick: () -> Unit
) {
    // Clip comes before background, so the fill is cut to the 20 dp rounded top corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(AppTheme.colors.background.primary)
    ) {
        DragHandle()
        Column(modifier = Modifier.padding(20.dp)) {
            Text(
                text = title,
                modifier = Modifier.padding(bottom = 20.dp),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.title3
            )
            Text(
                text = info,
                modifier = Modifier.padding(bottom = 20.dp),
                color = AppTheme.colors.text.primary,
                style = AppTheme.typography.body
            )
            // The gap between the info text and this button is 40 dp: 20 dp below the text plus 20
            // dp above the button.
            RDSPrimaryButton(
                text = stringResource(R.string.syderex_close),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 20.dp, bottom = 8.dp)
                    .testTag("InspectionTestTags.INSPECTION_HELP_BOTTOM_SHEET_CLOSE_BUTTON"),
                style = ButtonStyle.SECONDARY,
                onClick = onCloseClick
            )
        }
    }
}
