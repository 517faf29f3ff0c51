/*
 * Sets a Compose boolean state to false whenever an image load reports an error, so code reading
 * that state sees false after a failure.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import coil.compose.AsyncImagePainter

class ErrorStateListener(
    private val errorState: MutableState<Boolean>
) : Function1<AsyncImagePainter.State.Error, Unit> {
    override fun invoke(p1: AsyncImagePainter.State.Error) {
        // При ошибке загрузки
        errorState.value = false
    }
}
