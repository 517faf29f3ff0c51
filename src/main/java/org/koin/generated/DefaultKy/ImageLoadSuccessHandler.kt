/*
 * Handles a successful Coil image load by setting loadedState to true and then calling the
 * optional onSuccess callback, if one was given.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter
import kotlin.jvm.internal.Lambda

class ImageLoadSuccessHandler(
    val onSuccess: Function0<Unit>?,
    val loadedState: MutableState<Boolean>,
) : Lambda<Unit>(1), Function1<AsyncImagePainter.State.Success, Unit> {
    override fun invoke(success: AsyncImagePainter.State.Success) {
        // Set before the callback runs, so onSuccess already sees the loaded flag.
        loadedState.value = true
        onSuccess?.invoke()
    }
}
