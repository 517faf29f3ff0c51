/*
 * Lays out a full-width, top-padded column of centred ShimmerBox blocks: a 120 dp square, a 270 by
 * 30 dp bar, then three 18 dp bars of different widths drawn through the private DefaultShimmerBox
 * helper.
 */
package insurance.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.component.ShimmerBox

@Composable
fun ChangeInsuranceShimmer() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        ShimmerBox(
            width = 120.dp,
            height = 120.dp,
            cornerRadius = 8.dp,
        )

        ShimmerBox(
            height = 30.dp,
            width = 270.dp,
            cornerRadius = 8.dp,
            top = 8.dp,
        )
        // Only this first thin bar gets a 16 dp top value; the next two keep the helper's 4 dp
        // default.
        DefaultShimmerBox(width = 197.dp, topPadding = 16.dp)
        DefaultShimmerBox(width = 285.dp)
        DefaultShimmerBox(width = 233.dp)
    }
}

/**
 * Fixes height at 18 dp and corner radius at 8 dp, so callers vary only the width and the value
 * passed as top.
 */
@Composable
private fun DefaultShimmerBox(
    width: Dp,
    topPadding: Dp = 4.dp,
) {
    ShimmerBox(
        height = 18.dp,
        width = width,
        cornerRadius = 8.dp,
        top = topPadding,
    )
}
