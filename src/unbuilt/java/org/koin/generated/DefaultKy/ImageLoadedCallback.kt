package org.koin.generated.DefaultKy

import coil.compose.AsyncImagePainter

/**
 * Sets the captured state to true once the image loads successfully; it is never reset here.
 */
class ImageLoadedCallback(val loadedState: m3.c2_2<Boolean>) :
    (AsyncImagePainter.State.Success) -> Unit {

    override operator fun invoke(success: AsyncImagePainter.State.Success) {
        loadedState.value = true
    }
}
