/*
 * Draws the loading placeholder for the zones bottom sheet as four fixed shimmer rows, each with a
 * square in the icon's place beside two bars for the title and description.
 */
package zones.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.component.ShimmerBox

@Composable
fun ZonesBottomSheetLoading() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The row count is fixed and does not depend on how many zones later load.
        repeat(4) {
            Row(
                modifier = Modifier.padding(bottom = 28.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // This 28dp square matches the icon's drawn width in ZoneRow, which is 40dp minus
                // 12dp of end padding.
                ShimmerBox(
                    width = 28.dp,
                    height = 28.dp,
                    modifier = Modifier.padding(end = 12.dp),
                )

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    ShimmerBox(
                        width = 132.dp,
                        height = 18.dp,
                        modifier = Modifier.padding(bottom = 4.dp),
                    )

                    // The wider bar stands in for the description line.
                    ShimmerBox(width = 234.dp, height = 18.dp)
                }
            }
        }
    }
}
