/*
 * Loads an image from a URL with Coil, cropped to fill its bounds, and shows a placeholder painter
 * until loading succeeds. Each change of the painter's state is forwarded to the caller through
 * onState.
 */
package stories.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage
import coil3.compose.SubcomposeAsyncImageContent
import dalrodex.today.feature.stories.StoriesDrawableIds

@Composable
fun BannerImage(
    imageUrl: String?,
    onState: (AsyncImagePainter.State) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: Painter = painterResource(StoriesDrawableIds.bannerPlaceholder)
) {
    SubcomposeAsyncImage(
        model = imageUrl,
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop
    ) {
        // Collected with lifecycle awareness, so updates pause while the lifecycle is below
        // STARTED.
        val painterState by painter.state.collectAsStateWithLifecycle()
        // Lets the running effect call the latest onState without restarting when the caller
        // passes a new lambda.
        val currentOnState by rememberUpdatedState(onState)

        // Report every painter state change to the caller
        LaunchedEffect(painterState) {
            currentOnState(painterState)
        }

        // Any state other than Success, such as Loading or Error, shows the placeholder instead.
        if (painterState is AsyncImagePainter.State.Success) {
            SubcomposeAsyncImageContent()
        } else {
            Image(
                painter = placeholder,
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}
