/*
 * Draws a static skeleton of a category grid to show while the real content loads. It renders a
 * shimmering title bar, then two rows of two bordered cards, and each card holds a shimmering icon
 * block above a shimmering label bar. It holds no state and takes no data, and the shimmer comes
 * from ShimmerBox and the shimmerEffect modifier.
 */
package app.filters.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.ui.component.ShimmerBox
import app.ui.component.shimmerEffect
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun CarCategoriesLoading(modifier: Modifier = Modifier) {
    // The outer Column takes the caller's modifier, so callers can position or size the whole
    // loader this way.
    Column(
        modifier = modifier.padding(horizontal = 20.dp, vertical = 8.dp)
    ) {

        // Title placeholder, 100 by 20 dp with 8 dp above and below, so it takes 36 dp of height.
        ShimmerBox(
            height = 20.dp,
            width = 100.dp,
            top = 8.dp,
            bottom = 8.dp,
        )

        // Two rows of two cards give four placeholders. SpaceBetween pushes each pair of
        // fixed-width cards to the row's edges, so the gap between them depends on the available
        // width: on a 430 dp screen it is 430 − 40 − 2 × 175 = 40 dp.
        repeat(2) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 10.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                repeat(2) {
                    // Every card placeholder has its own fixed size
                    Card(
                        modifier = Modifier
                            .size(width = 175.dp, height = 116.dp),
                        shape = RoundedCornerShape(12.dp),
                        border = BorderStroke(
                            1.dp,
                            AppTheme.colors.stroke.secondary,
                        ),
                    ) {
                        // Card height adds up from its children: 24 + 40 + 20 + 20 + 10 = 114 dp
                        // of the 116 dp card.
                        Column(
                            modifier = Modifier.fillMaxSize()
                        ) {
                            // Icon placeholder. Padding comes before size, so the 50 dp margins
                            // sit outside the 56 by 40 dp block. Clip comes before shimmerEffect,
                            // so the shimmer is drawn inside the rounded shape.
                            Box(
                                modifier = Modifier
                                    .padding(start = 50.dp, top = 24.dp, end = 50.dp)
                                    .size(
                                        width = 56.dp,
                                        height = 40.dp
                                    )
                                    .clip(RoundedCornerShape(12.dp))
                                    .shimmerEffect()
                                    .align(Alignment.CenterHorizontally)
                            )
                            // Label placeholder, 86 by 20 dp, kept 16 dp from the card's start
                            // edge by Alignment.Start and the start padding.
                            Box(
                                modifier = Modifier
                                    .padding(start = 16.dp, top = 20.dp, bottom = 10.dp)
                                    .size(
                                        width = 86.dp,
                                        height = 20.dp
                                    )
                                    .clip(RoundedCornerShape(12.dp))
                                    .shimmerEffect()
                                    .align(Alignment.Start)
                            )
                        }

                    }
                }
            }
        }
    }
}

/**
 * The preview passes no modifier, so the loader keeps its default placement.
 */
@Preview
@Composable
private fun PreviewCarCategoriesLoading() {
    CarCategoriesLoading()
}
