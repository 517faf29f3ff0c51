/*
 * Wraps a bitmap as an argument-free suspending call. It runs the view model's photo quality check
 * only when invoked and returns the classifier result unchanged.
 */
package ru.fendatia.cbr.internal.presentation.screen.preview.photo

import android.graphics.Bitmap
import ru.fendatia.cbr.internal.ml.badphotos.models.UnsatisfactoryPhotosDetectorResult
import ru.fendatia.cbr.internal.ml.core.PhotoClassifier

internal class PhotoQualityCheckJob(
    val model: CBRPreviewPhotoDocumentViewModel,
    val bitmap: Bitmap
) : suspend () -> PhotoClassifier.Result<UnsatisfactoryPhotosDetectorResult> {
    override suspend operator fun invoke(): PhotoClassifier.Result<UnsatisfactoryPhotosDetectorResult> =
        model.checkPhotoQuality(bitmap)
}
