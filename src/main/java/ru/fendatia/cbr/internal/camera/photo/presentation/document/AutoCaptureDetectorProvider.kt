/*
 * Gives out the shared AutoCaptureDetector from getInstance through a no-argument function, so
 * callers can use it as a factory.
 */
package ru.fendatia.cbr.internal.camera.photo.presentation.document

import ru.fendatia.cbr.internal.ml.autocapture.AutoCaptureDetector

object AutoCaptureDetectorProvider : () -> AutoCaptureDetector {
    override fun invoke(): AutoCaptureDetector = AutoCaptureDetector.getInstance()
}
