/*
 * Draws a shimmer placeholder that uses the same full-width column with 20 dp side padding as the
 * loaded content. The result is a fixed skeleton whose shape does not depend on any data.
 */
package velrario.compose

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
internal fun VelraRioLoading() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Only this first box fills the width. The five bars after it have fixed widths of 110,
        // 154, 74, 60 and 40 dp. The total height is 160 + 5 × 20 (bars) + 5 × 20 (gaps) = 360 dp.
        ShimmerBox(height = 160.dp, modifier = Modifier.fillMaxWidth())
        Spacer(modifier = Modifier.height(20.dp))
        ShimmerBox(height = 20.dp, width = 110.dp)
        Spacer(modifier = Modifier.height(20.dp))
        ShimmerBox(height = 20.dp, width = 154.dp)
        Spacer(modifier = Modifier.height(20.dp))
        ShimmerBox(height = 20.dp, width = 74.dp)
        Spacer(modifier = Modifier.height(20.dp))
        ShimmerBox(height = 20.dp, width = 60.dp)
        Spacer(modifier = Modifier.height(20.dp))
        ShimmerBox(height = 20.dp, width = 40.dp)
    }
}
