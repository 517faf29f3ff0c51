/*
 * Draws a loading placeholder for the discounts content. It is a full-width column, inset 16dp on
 * each side, with a 20dp top gap and then two shimmering 114dp cards with 16dp rounded corners,
 * separated by a 12dp gap.
 */
package discounts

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
internal fun DiscountsLoading() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(20.dp))

        Shimmer()

        Spacer(modifier = Modifier.height(12.dp))

        Shimmer()
    }
}

/**
 * Both placeholder cards come from this one helper, so changing its height or corner radius
 * changes both of them together.
 */
@Composable
private fun Shimmer() {
    ShimmerBox(
        modifier = Modifier
            .fillMaxWidth(),
        height = 114.dp,
        cornerRadius = 16.dp
    )
}
