/*
 * Success callback for an AsyncImagePainter that records the loaded flag and then forwards the
 * success state.
 */
package org.koin.generated.DefaultKy

import coil.compose.AsyncImagePainter

class SuccessStateLambda(
    val onSuccess: ((AsyncImagePainter.State.Success) -> Unit)?,
    val loadedState: androidx.compose.runtime.MutableState<Boolean>,
) : (AsyncImagePainter.State.Success) -> Unit {
    override fun invoke(state: AsyncImagePainter.State.Success) {
        // The flag is set first, so it is true even when onSuccess is null or throws.
        loadedState.value = true
        onSuccess?.invoke(state)
    }
}
