package designsystem

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import coil3.compose.AsyncImagePainter
import coil3.compose.rememberAsyncImagePainter

/**
 * An image loaded from [model] that shows one of three slots for the load's state: [loading] until it ends,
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
) {
    val painter = rememberAsyncImagePainter(model)
    val state by painter.state.collectAsState()
    Box(modifier) {
        when (val current = state) {
            is AsyncImagePainter.State.Success -> success(current, painter)
            is AsyncImagePainter.State.Error -> error(current, painter)
            else -> loading(current, painter)
        }
    }
}
