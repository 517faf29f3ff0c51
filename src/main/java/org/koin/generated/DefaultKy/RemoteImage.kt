package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/*
 * The ID SDK's image from an address (`HotKeyPicture`, the item and phone rows of parts 2-4); the first commit
 * has its callers and the coil callbacks it hands on (`ImageLoadingCallbackLambda`, `ErrorCallbackLambda`), not
 * the function. `ImageLoadSuccessHandler` also sets a loaded flag that no caller here reads, so success runs the
 * callback alone. Loaded by coil as the SDK's other images are.
 */
@Composable
fun RemoteImage(
    url: String?,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    onLoading: (() -> Unit)? = null,
    onSuccess: (() -> Unit)? = null,
    onError: (() -> Unit)? = null,
    contentScale: ContentScale = ContentScale.Fit,
    alpha: Float = DefaultAlpha,
    colorFilter: ColorFilter? = null,
) = AsyncImage(
    model = url,
    contentDescription = contentDescription,
    modifier = modifier,
    onLoading = ImageLoadingCallbackLambda(onLoading),
    onSuccess = { onSuccess?.invoke() },
    onError = ErrorCallbackLambda(onError),
    contentScale = contentScale,
    alpha = alpha,
    colorFilter = colorFilter,
)
