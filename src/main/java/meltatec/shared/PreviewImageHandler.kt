/*
 * Supplies the Coil preview handler that Discount installs, so its images resolve without loading
 * anything.
 */
package meltatec.shared

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import coil3.ColorImage
import coil3.ImageLoader
import coil3.compose.AsyncImagePainter
import coil3.compose.AsyncImagePreviewHandler
import coil3.compose.asPainter
import coil3.request.ImageRequest
import coil3.request.SuccessResult

// Answers every preview image request with a solid color image.
@Composable
fun rememberPreviewHandler(): AsyncImagePreviewHandler = object : AsyncImagePreviewHandler {
    override suspend fun handle(imageLoader: ImageLoader, request: ImageRequest): AsyncImagePainter.State {
        val image = ColorImage(Color.LightGray.toArgb())
        // The painter and the result share one light gray ColorImage, so Coil treats the request
        // as a successfully loaded image.
        return AsyncImagePainter.State.Success(
            painter = image.asPainter(request.context),
            result = SuccessResult(image, request),
        )
    }
}
