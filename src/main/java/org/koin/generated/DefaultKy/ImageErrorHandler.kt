/*
 * Coil image error callback that sets a shared Compose boolean state to true, so composables can
 * react to a failed load.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

class ImageErrorHandler(
    val errorState: MutableState<Boolean>
) : Function1<AsyncImagePainter.State.Error, Unit> {
    override fun invoke(error: AsyncImagePainter.State.Error) {
        errorState.value = true
    }
}
