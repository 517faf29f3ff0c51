/*
 * Shows a 200dp-high, full-width remote image, cropped to fill and clipped to 24dp rounded
 * corners, with a shimmer placeholder while it loads.
 */
package app.syrovel.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.ui.component.ShimmerBox
import coil3.compose.SubcomposeAsyncImage
import androidx.compose.foundation.shape.RoundedCornerShape

@Composable
internal fun Banner(imageUrl: String) {
    // Shared by the clip and the shimmer, so the loading placeholder has the same rounded corners
    // as the loaded image.
    val cornerRadius = 24f

    SubcomposeAsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .height(200f.dp)
            .clip(RoundedCornerShape(cornerRadius.dp)),
        loading = {
            ShimmerBox(
                modifier = Modifier.fillMaxWidth(),
                width = 200f.dp,
                cornerRadius = cornerRadius.dp
            )
        },
        contentScale = ContentScale.Crop
    )
}
