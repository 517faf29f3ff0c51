/*
 * Builds a loading placeholder row from ShimmerBox pieces: a fixed leading block, a weighted
 * column of two bars that fill the width left over, and a fixed trailing pill. Only size, corner
 * radius and spacing are set here, and the shimmer effect itself comes from ShimmerBox.
 */
package syrovel

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.component.ShimmerBox

/**
 * Placeholder shaped like SyrovelLoyaltyHeader: a leading block, two text lines and a trailing
 * pill where the switcher sits.
 */
@Composable
fun SyrovelLoyaltyBlockShimmer(
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.padding(vertical = 4.dp),
    ) {
        ShimmerBox(
            height = 24.dp,
            width = 35.dp,
            cornerRadius = 12.dp,
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            modifier = Modifier.weight(1f),
        ) {
            // fillMaxWidth followed by end padding keeps each bar shorter than the column. The
            // second bar gives up 100dp instead of 70dp, so it ends earlier than the first.
            ShimmerBox(
                height = 20.dp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 70.dp),
                cornerRadius = 12.dp,
            )
            Spacer(modifier = Modifier.height(4.dp))
            ShimmerBox(
                height = 18.dp,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 100.dp),
                cornerRadius = 12.dp,
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        // This 52dp pill matches the width the header takes in LOADING, where a 26dp spacer sits
        // before a 26dp loader.
        ShimmerBox(
            height = 32.dp,
            width = 52.dp,
            cornerRadius = 24.dp,
        )
    }
}
