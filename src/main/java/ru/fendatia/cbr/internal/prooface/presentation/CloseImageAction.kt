/*
 * Wraps a camera ImageProxy in a no-argument function, so invoking it closes that frame.
 */
package ru.fendatia.cbr.internal.prooface.presentation

import androidx.camera.core.ImageProxy

private class CloseImageAction(private val imageProxy: ImageProxy): () -> Unit {
    fun closeImage() {
        imageProxy.close()
    }

    override fun invoke() {
        closeImage()
    }
}
