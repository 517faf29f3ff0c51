package org.koin.generated.DefaultKy

import coil.compose.AsyncImagePainter
import androidx.compose.runtime.MutableState

/**
 * Лямбда установки [Boolean] флага при ошибке загрузки изображения.
 */
class OnImageErrorSetTrue(private val flagState: MutableState<Boolean>) :
    (AsyncImagePainter.State.Error) -> Unit {
    /**
     * Установка флага.
     */
    override fun invoke(p1: AsyncImagePainter.State.Error) {
        // Any error state sets the flag, and nothing in this class ever resets it.
        flagState.value = true
    }
}
