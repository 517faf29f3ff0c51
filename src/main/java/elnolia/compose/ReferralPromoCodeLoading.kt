/*
 * Draws a shimmer skeleton while the referral data loads: one full-width 112dp block, then four
 * 20dp-tall bars of different widths, separated by 20dp gaps and padded 20dp on each side like the
 * loaded layout.
 */
package elnolia.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.component.ShimmerBox

@Composable
internal fun ReferralPromoCodeLoading() {
    // Unlike the loaded layout, no navigation bar inset is added at the bottom.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Placeholder for the promo code banner, followed by text line placeholders
        ShimmerBox(
            modifier = Modifier.fillMaxWidth(),
            height = 112.dp,
        )
        // The stacked heights add up to 272dp: 112 for the block, plus four 20dp bars and four
        // 20dp gaps.
        Spacer(modifier = Modifier.height(20.dp))
        ShimmerBox(
            width = 154.dp,
            height = 20.dp
        )
        Spacer(modifier = Modifier.height(20.dp))
        ShimmerBox(
            width = 270.dp,
            height = 20.dp
        )
        Spacer(modifier = Modifier.height(20.dp))
        ShimmerBox(
            width = 290.dp,
            height = 20.dp
        )
        Spacer(modifier = Modifier.height(20.dp))
        ShimmerBox(
            width = 216.dp,
            height = 20.dp
        )
    }
}
