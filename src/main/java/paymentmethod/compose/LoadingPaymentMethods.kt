/*
 * Draws a static shimmer placeholder shaped like the payment method list, with no state or
 * callbacks. The first row has an icon box, a title line and a subtitle line on the left and a
 * wider box on the right. A full-width divider follows, then a second row with an icon box and a
 * single text line. All sizes are fixed dp values.
 */
package paymentmethod.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.component.ShimmerBox
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun LoadingPaymentMethods() {
    Column(
        modifier = Modifier
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row {
                // The 28x24 icon box gets 8dp top padding to line up with the text column's 8dp
                // padding, and 26dp bottom padding that sets the row's height.
                ShimmerBox(width = 28.dp, modifier = Modifier.padding(start = 6.dp, top = 8.dp, bottom = 26.dp), height = 24.dp)
                Spacer(modifier = Modifier.size(8.dp))
                // The 20dp and 12dp lines plus 4dp spacing and 16dp padding give 52dp, shorter
                // than the icon's 58dp, so the icon sets the height.
                Column(modifier = Modifier.padding(vertical = 8.dp)) {
                    ShimmerBox(width = 140.dp, height = 20.dp)
                    Spacer(modifier = Modifier.height(4.dp))
                    ShimmerBox(width = 170.dp, height = 12.dp)
                }
            }
            // `SpaceBetween` pushes this 52x32 box to the right edge, and `CenterVertically`
            // centres it against the taller left group.
            ShimmerBox(
                width = 52.dp, height = 32.dp
            )
        }
        // The divider sits outside the padded rows, so it spans the full width without the 20dp
        // side insets.
        Divider(thickness = 2.dp, color = AppTheme.colors.stroke.primary)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This row's 20dp top padding replaces the 8dp top padding the first row's icon
            // carries.
            Row(
                modifier = Modifier.padding(top = 20.dp)
            ) {
                // With only one child, the outer `SpaceBetween` row leaves this group at the
                // start.
                ShimmerBox(width = 28.dp, modifier = Modifier.padding(start = 6.dp, bottom = 26.dp), height = 24.dp)
                // `width` adds only horizontal space here; the first row uses `size`, which also
                // adds 8dp of height that stays below the icon's.
                Spacer(modifier = Modifier.width(8.dp))
                ShimmerBox(width = 140.dp, height = 20.dp)
            }
        }
    }


}
