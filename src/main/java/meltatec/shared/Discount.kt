/*
 * Draws a discount badge: a short row holding a small remote icon and colored text, shifted up by
 * an offset and rounded at its bottom-left corner. The icon is composed inside the preview image
 * handler, so in Compose previews it shows a gray square instead of loading the URL.
 */
package meltatec.shared

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import coil3.compose.LocalAsyncImagePreviewHandler
import ui.theme.CitydriveTheme as AppTheme
@Composable
fun Discount(discount: DiscountUIModel, modifier: Modifier = Modifier, offset: Int = 6) {
    val previewHandler = rememberPreviewHandler()
    Row(
        modifier = modifier
            .height(22.dp)
            .offset(y = -offset.dp)
            .clip(RoundedCornerShape(bottomStart = 12.dp))
            .background(AppTheme.colors.background.primary),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CompositionLocalProvider(
            LocalAsyncImagePreviewHandler provides previewHandler
        ) {
            DiscountImage(discount)
        }
        // textColor is read as a packed ARGB int, so for example 0xFFFF0000 gives opaque red.
        Text(
            modifier = Modifier.padding(end = 8.dp),
            text = discount.text,
            color = Color(discount.textColor),
            style = AppTheme.typography.caption1
        )
    }
}

@Composable
private fun DiscountImage(discount: DiscountUIModel) {
    // A decorative icon with no content description, 10.dp square, with 8.dp padding before it and
    // 4.dp before the text.
    AsyncImage(
        model = discount.imageUrl,
        contentDescription = null,
        modifier = Modifier
            .padding(start = 8.dp, end = 4.dp)
            .size(10.dp)
    )
}
