/*
 * Keeps composable lambdas for the states of an async image painter in one object, so every caller
 * reuses the same instances. The error lambda draws nothing, the success lambda draws the loaded
 * painter, and a private lambda draws the loading screen.
 */
package feature.selfie.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImagePainter

object SolleToLoadingSingletons {
    /**
     * Both arguments are ignored, so a failed load leaves its area blank.
     */
    val errorContent: @Composable (AsyncImagePainter.State.Error, AsyncImagePainter) -> Unit = { _, _ -> }

    /**
     * Crop keeps the image's aspect ratio and cuts off the overflow around the center.
     */
    val successContent: @Composable (AsyncImagePainter.State.Success, AsyncImagePainter) -> Unit = { _, painter ->
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
        )
    }

    private val loadingContent: @Composable () -> Unit = {
        // Runs the screen with an empty string and false as a preview, with a no-op callback.
        SolleToLoadingScreen("", false, {})
    }
}
