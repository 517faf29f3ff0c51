/*
 * Draws a pill-shaped checkout action as a horizontal row. The row holds a remotely loaded icon, a
 * title and a fixed trailing arrow drawable. Tapping anywhere on the row calls onClick, and no
 * ripple is shown. A preview image handler is supplied so the remote image can render in previews.
 */
package meltatec.checkout

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import meltatec.shared.rememberPreviewHandler
import coil3.compose.AsyncImage
import coil3.compose.LocalAsyncImagePreviewHandler
import dalrodex.today.R
import ui.theme.CitydriveTheme as AppTheme
@Composable
internal fun ActionButton(
    title: String,
    imageUrl: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same handler instance survives recomposition; Coil consults it through
    // LocalAsyncImagePreviewHandler only when rendering in inspection mode.
    val previewImageHandler = rememberPreviewHandler()

    // The caller's modifier comes first, so its size or padding applies outside the clip. The
    // 92.dp corner radius exceeds half the 44.dp height (22.dp), which fully rounds both ends. The
    // clip comes before background and clickable, so the fill and the touch area both follow the
    // rounded shape.
    Row(
        modifier = modifier
            .height(44.dp)
            .clip(RoundedCornerShape(92.dp))
            .background(color = AppTheme.colors.stroke.primary)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick,
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The provider wraps only the image, so the preview handler does not reach the text or the
        // icon.
        CompositionLocalProvider(LocalAsyncImagePreviewHandler provides previewImageHandler) {
            // The null content description marks the image as decorative, leaving the title as the
            // accessible label.
            AsyncImage(
                modifier = Modifier
                    .padding(start = 12.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                    .size(24.dp),
                model = imageUrl,
                contentDescription = null,
            )
        }

        Text(
            text = title,
            style = AppTheme.typography.body,
            color = AppTheme.colors.text.primary
        )

        // The trailing icon is a bundled resource rather than a URL, so it always renders without
        // a network load.
        Icon(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .size(24.dp),
            painter = painterResource(id = R.drawable.ic_action_button_end),
            contentDescription = null
        )
    }
}
