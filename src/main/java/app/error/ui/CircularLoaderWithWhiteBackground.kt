/*
 * Shows a platform ProgressBar spinner centered on a white circular disc with a light shadow. The
 * disc's size comes from width and the spinner's size from strokeWidth, so with the defaults a
 * 24dp spinner sits in a 72dp circle.
 */
package app.error.ui

import android.widget.ProgressBar
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.designsystem.ColorRes

/**
 * modifier has no default, so every caller must pass one.
 */
@Composable
internal fun CircularLoaderWithWhiteBackground(
    modifier: Modifier,
    width: Dp = 72.dp,
    strokeWidth: Dp = 24.dp
) {
    // The shadow is drawn in CircleShape before the background, so the white fill and its shadow
    // both follow the circle.
    Box(
        modifier = modifier
            .size(width)
            .shadow(elevation = 2.dp, shape = CircleShape)
            .background(colorResource(ColorRes.white))
    ) {
        // AndroidView embeds the View-based ProgressBar. The factory builds it from the
        // composition's context when the view is first created.
        AndroidView(
            factory = { context -> ProgressBar(context) },
            modifier = Modifier
                .size(strokeWidth)
                .align(Alignment.Center)
        )
    }
}
