/*
 * Shared slot lambdas for a SubcomposeAsyncImage, so the loading and error states both draw the
 * same AsyncImagePlaceholder.
 */
package banner2

import androidx.compose.runtime.Composable
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope

object PromotionBannerComposables {
    val loadingLambda: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = { AsyncImagePlaceholder() }
    val errorLambda: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = { AsyncImagePlaceholder() }
}
