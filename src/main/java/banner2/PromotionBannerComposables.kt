package banner2

import androidx.compose.runtime.Composable
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope as AsyncImageScope

object PromotionBannerComposables {
    /**
     * Loading and error both show the same placeholder, so failures look like loading.
     */
    val loadingLambda: @Composable AsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = { AsyncImagePlaceholder() }
    val errorLambda: @Composable AsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = { AsyncImagePlaceholder() }
}
