/*
 * Draws a loading skeleton of three rows, each with two square shimmer tiles with rounded corners,
 * on the primary background so it fully covers whatever lies under it.
 */
package app.useful.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.component.ShimmerBox
import ui.theme.CitydriveTheme as AppTheme
/**
 * aspectRatio(1f) makes the tile's height match the width it is given, producing a square.
 */
@Composable
private fun ShimmerItem(
    modifier: Modifier = Modifier,
) = ShimmerBox(
    null,
    modifier = modifier.aspectRatio(1f),
    shape = RoundedCornerShape(20.dp),
)


@Composable
private fun ShimmerRow() {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(20.dp),
        verticalAlignment = Alignment.Top
    ) {
        // Each tile takes half of the width left after the 20dp gap; on a 360dp screen, 360 − 40
        // padding − 20 gap = 300, so each tile is 150dp square.
        repeat(2) {
            ShimmerItem(Modifier.weight(1f))
        }
    }

}



@Composable
fun UsefulLoading() {
    val colors = AppTheme.colors

    Column(
        modifier = Modifier.fillMaxSize().background(colors.background.primary).padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // With the column's 20dp spacing, the first row starts 12 + 20 = 32dp below the top.
        Spacer(Modifier.height(12.dp))
        repeat(3) {
            ShimmerRow()
        }
    }
}
