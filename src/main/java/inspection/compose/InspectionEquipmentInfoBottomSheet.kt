/*
 * Renders bottom-sheet content made of a title, a message and an image, all taken from the
 * inspection string and drawable resources and stacked top to bottom in a column with 20dp
 * padding. There is no close button, so the only exit wired here is the system back press, which
 * calls onCloseClick.
 */
package inspection.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.component.BottomSheetSurface
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.inspection.InspectionDrawables
import dalrodex.today.feature.inspection.InspectionStrings

@Composable
internal fun InspectionEquipmentInfoBottomSheet(onCloseClick: () -> Unit) {
    // BackHandler sits inside the sheet content after the column, so while this content is
    // composed a system back press calls onCloseClick instead of the default back behaviour.
    BottomSheetSurface(
        content = {
            Column(
                modifier = Modifier.padding(20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The title and the message each take the full width and leave 22dp below them, so
                // the image starts 22dp under the message.
                Text(
                    text = stringResource(InspectionStrings.EQUIPMENT_INFO_TITLE),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 22.dp),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.title2
                )

                Text(
                    text = stringResource(InspectionStrings.EQUIPMENT_INFO_MESSAGE),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 22.dp),
                    color = AppTheme.colors.text.primary,
                    style = AppTheme.typography.body
                )

                // A null contentDescription marks the image as decorative, so accessibility
                // services do not announce it.
                Image(
                    painter = painterResource(InspectionDrawables.EQUIPMENT_INFO_IMAGE),
                    contentDescription = null
                )
            }

            BackHandler(onBack = onCloseClick)
        }
    )
}
