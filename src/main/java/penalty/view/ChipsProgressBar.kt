/*
 * Draws a horizontal bar of colored chips, one for each schedule entry, or a shimmer placeholder
 * while the screen state asks for one. ChipsProgressBar reads the ScreenState and returns early
 * with a ShimmerBox when isShowShimmer is set. Otherwise it lays out one PaymentChip per entry
 * with equal weight, so the chips share the width evenly.
 */
package penalty.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.flow.InstallmentPlanViewModel.ScreenState
import app.ui.component.ShimmerBox

@Composable
fun ChipsProgressBar(
    state: ScreenState,
    modifier: Modifier = Modifier,
) {
    if (state.isShowShimmer) {
        ShimmerBox(
            height = 12.dp,
            modifier = modifier.padding(horizontal = 4.dp),
        )
        // The early return keeps the shimmer and the chip row from being emitted together.
        return
    }

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Each chip has weight 1f. With four entries, each chip gets a quarter of the row, minus
        // its own 8dp of horizontal padding. An empty schedule leaves an empty row.
        state.installmentData.schedule.forEach { item ->
            PaymentChip(
                color = item.chipsColor,
                modifier = Modifier
                    .weight(1f),
            )
        }
    }
}

@Composable
private fun PaymentChip(
    color: Int,
    modifier: Modifier = Modifier,
) {
    // Padding comes before height, clip and background, so the 4dp gaps stay uncolored and only
    // the inner 12dp box is rounded and filled.
    Box(
        modifier = modifier
            .padding(horizontal = 4.dp)
            .height(12.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(
                color = colorResource(color),
            ),
    )
}
