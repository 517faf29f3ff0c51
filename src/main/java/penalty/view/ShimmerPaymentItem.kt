/*
 * Lays out a loading placeholder for one payment row: a small square block, two stacked bars of
 * different widths, and a wide bar pushed to the right edge.
 */
package penalty.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.component.ShimmerBox

@Composable
fun ShimmerPaymentItem(modifier: Modifier = Modifier){
    // Only the outer Row takes the caller's modifier; each child starts from a fresh Modifier, so
    // caller padding or size never reaches the individual blocks.
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        ShimmerBox(
            modifier = Modifier
                .padding(end = 16.dp)
                .align(Alignment.CenterVertically),
            height = 32.dp,
            width = 32.dp
        )

        // The requested heights here add to 20 + 4 + 20 = 44dp, taller than the 32dp blocks beside
        // it, which are centred against this column.
        Column(
            modifier = Modifier.padding(end = 16.dp).align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ShimmerBox(
                modifier = Modifier.padding(bottom = 4.dp),
                height = 20.dp,
                width = 92.dp
            )
            ShimmerBox(
                height = 20.dp,
                width = 54.dp
            )
        }

        // Weight 1f makes the spacer take all leftover width, which pushes the last block to the
        // row's right end.
        Spacer(modifier = Modifier.weight(1f))

        ShimmerBox(
            modifier = Modifier.align(Alignment.CenterVertically),
            height = 32.dp,
            width = 127.dp
        )
    }
}
