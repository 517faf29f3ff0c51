/*
 * Draws a non-scrolling shimmer placeholder column: a 200 dp banner block, a title bar, four 60 dp
 * benefit rows, a 150 dp wide block, a line with end padding and a 56 dp button block. Its 24, 16
 * and 8 dp gaps match those after the banner, the title and each benefit on the loaded screen. It
 * takes no parameters and holds no state.
 */
package loyalty.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.component.ShimmerBox

@Composable
fun SyrovelLoyaltyLoading() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
    ) {
        ShimmerBox(
            height = 200.dp,
            modifier = Modifier
                .fillMaxWidth(),
            cornerRadius = 24.dp,
        )
        Spacer(modifier = Modifier.height(24.dp))
        ShimmerBox(
            height = 28.dp,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp),
            cornerRadius = 12.dp
        )
        Spacer(Modifier.height(16.dp))
        BenefitShimmer()
        Spacer(Modifier.height(8.dp))
        BenefitShimmer()
        Spacer(Modifier.height(8.dp))
        BenefitShimmer()
        Spacer(Modifier.height(8.dp))
        BenefitShimmer()
        Spacer(Modifier.height(8.dp))
        // This block uses a fixed width instead of a fillMaxWidth modifier, so it stays short
        // whatever the screen width.
        ShimmerBox(
            height = 26.dp,
            width = 150.dp,
            cornerRadius = 12.dp
        )
        Spacer(Modifier.height(24.dp))
        ShimmerBox(
            height = 24.dp,
            modifier = Modifier
                .fillMaxWidth()
                .padding(end = 60.dp),
            cornerRadius = 12.dp
        )
        Spacer(Modifier.height(16.dp))
        ShimmerBox(
            height = 56.dp,
            modifier = Modifier
                .fillMaxWidth()
                .navigationBarsPadding(),
            cornerRadius = 12.dp,
        )
    }
}

/**
 * A single benefit-row placeholder, drawn four times by SyrovelLoyaltyLoading with 8 dp between
 * the rows.
 */
@Composable
private fun BenefitShimmer() {
    ShimmerBox(
        height = 60.dp,
        modifier = Modifier
            .fillMaxWidth(),
        cornerRadius = 12.dp,
    )
}
