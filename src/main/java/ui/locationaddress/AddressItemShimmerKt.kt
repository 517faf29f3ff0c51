/*
 * Draws a loading placeholder for the address list: three identical rows, each made of two
 * shimmering bars and a divider. AddressListShimmer applies the caller's modifier to the outer
 * column, and each row fills its full width.
 */
package ui.locationaddress

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.component.ShimmerBox
import ui.theme.CitydriveTheme as AppTheme
@Composable
private fun AddressItemShimmer() {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The wider, taller first bar stands in for the address title, and the narrower second bar
        // stands in for the subtitle.
        ShimmerBox(height = 20.dp, width = 260.dp, top = 8.dp, cornerRadius = 12.dp)

        ShimmerBox(
            height = 16.dp,
            width = 100.dp,
            top = 8.dp,
            cornerRadius = 4.dp
        )

        // The divider uses the same padding, color and thickness as the real address row, so
        // swapping in loaded data does not shift the layout.
        Divider(
            modifier = Modifier.padding(top = 12.dp),
            color = AppTheme.colors.stroke.secondary,
            thickness = 1.dp,
        )
    }
}

@Composable
internal fun AddressListShimmer(
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {

        // The row count is fixed at three whatever data arrives later.
        repeat(3) {
            AddressItemShimmer()
        }

    }
}
