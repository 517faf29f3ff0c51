/*
 * Draws a car summary row from a UiDrivingDetails.Car: on the left a caption, the model name and a
 * bordered plate badge, and on the right the car photo loaded by Coil's AsyncImage.
 * DrivingDetailsCarItem lays out the row and hands the raw plate string to the private CarNumber,
 * which cuts it into a main cell and a region cell separated by a divider.
 */
package app.aldenex.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil3.compose.AsyncImage
import app.trip.UiDrivingDetails
import kit.Text as TextString
import ui.theme.CitydriveTheme as AppTheme
import dalrodex.today.feature.aldenex.AldeNexIcons
import dalrodex.today.feature.aldenex.AldeNexStrings

/**
 * The caller's modifier is applied first and fillMaxWidth is always added after it, so the row
 * takes the full available width.
 */
@Composable
fun DrivingDetailsCarItem(
    addon: UiDrivingDetails.Car,
    modifier: Modifier = Modifier
){
    // SpaceBetween pushes the text column to the start edge and the photo to the end edge.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            TextString(
                text = stringResource(AldeNexStrings.carDetail),
                color = AppTheme.colors.text.secondary,
                style = AppTheme.typography.caption1
            )
            TextString(
                text = addon.model,
                style = AppTheme.typography.title2,
                color = AppTheme.colors.text.primary,
                modifier = Modifier.padding(bottom = 12.dp, top = 8.dp),
            )
            CarNumber(addon.number)
        }
        // The fixed 146 by 73 dp size reserves the photo's space before the image arrives; a null
        // contentDescription leaves it out of accessibility output.
        AsyncImage(
            modifier = Modifier.size(width = 146.dp, height = 73.dp),
            model = addon.photoUrl,
            contentDescription = null
        )
    }
}

@Composable
private fun CarNumber(
    carNumber: String
){
    // The plate is split after the sixth character: main part, then the region part.
    Row(
        modifier = Modifier
            .border(1.dp, Color(0xFF8C9AA8), shape = RoundedCornerShape(4.dp))
            .height(21.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // For "A123BC77" this cell shows "A123BC"; a plate of six characters or fewer appears here
        // in full.
        TextString(
            text = carNumber.take(6),
            modifier = Modifier.padding(6.dp, 2.dp),
        )
        // fillMaxHeight fills the badge's fixed 21 dp height, and the divider uses the same grey
        // as the border.
        VerticalDivider(Modifier.fillMaxHeight(), 1.dp, color = Color(0xFF8C9AA8))
        Column(
            modifier = Modifier.padding(4.dp, 2.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // For "A123BC77" this shows "77"; a short plate gives an empty string, leaving only
            // the label and icon.
            TextString(
                text = carNumber.drop(6),
                style = AppTheme.typography.caption2.copy(
                    fontSize = 9.sp
                )
            )
            // The 9 sp region text and this 5 sp label row are stacked and must both fit inside
            // the 21 dp badge.
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                TextString(
                    text = stringResource(AldeNexStrings.region),
                    style = AppTheme.typography.caption2.copy(
                        fontSize = 5.sp,
                    )
                )
                Image(
                    painter = painterResource(AldeNexIcons.regionIcon),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 1.dp)
                )
            }
        }
    }

}
