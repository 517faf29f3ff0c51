package designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImage

/**
 * An image loaded from [model] that shows, once its load starts, one of three slots: [loading] while it loads,
 * [error] when it failed, [success] with the painter that draws it. Each slot gets the state and the painter
 * (whose `restart()` loads again).
 */
@Composable
fun AppAsyncImage(
    model: Any?,
    loading: @Composable (AsyncImagePainter.State, AsyncImagePainter) -> Unit,
    error: @Composable (AsyncImagePainter.State.Error, AsyncImagePainter) -> Unit,
    modifier: Modifier = Modifier,
    success: @Composable (AsyncImagePainter.State.Success, AsyncImagePainter) -> Unit,
) = SubcomposeAsyncImage(model, null, modifier, loading = { loading(it, painter) }, success = { success(it, painter) },
    error = { error(it, painter) })
