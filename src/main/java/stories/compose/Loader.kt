/*
 * Draws a small circular progress spinner centred in a box that fills the available space and has
 * rounded top corners.
 */
package stories.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.designsystem.ColorRes

@Composable
fun Loader(modifier: Modifier = Modifier, size: Dp = 24.dp) {
    // Only the top two corners are rounded, by 20 dp, and the bottom corners stay square.
    Box(
        modifier = modifier.fillMaxSize()
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
    ) {
        // The size parameter sets the spinner's diameter, 24 dp by default, while the stroke stays
        // fixed at 2 dp.
        CircularProgressIndicator(
            modifier = Modifier
                .align(Alignment.Center)
                .size(size),
            color = colorResource(ColorRes.progressIndicator),
            strokeWidth = 2.dp,
        )
    }
}
