/*
 * Success callback that sets the shared loaded flag to true and ignores the success details it
 * receives.
 */
package org.koin.generated.DefaultKy

import coil.compose.AsyncImagePainter

class ImageLoadedCallback(val loadedState: androidx.compose.runtime.MutableState<Boolean>) :
    (AsyncImagePainter.State.Success) -> Unit {

    override operator fun invoke(success: AsyncImagePainter.State.Success) {
        loadedState.value = true
    }
}
