/*
 * The view model for previewing a common document, which adds almost nothing to
 * CBRPreviewPhotoDocumentViewModel. Every constructor dependency is passed straight to the
 * superclass, and the document becomes its baseDocument. Apart from logging its creation, the only
 * override is onPrepare. It runs the base preparation first and only then calls onPrepared, so
 * readiness is reported after the shared setup has finished.
 */
package ru.fendatia.cbr.internal.presentation.screen.preview.photo.common

import android.graphics.Bitmap

import androidx.lifecycle.SavedStateHandle

import ru.fendatia.cbr.internal.core.common.RotationDetector
import ru.fendatia.cbr.internal.core.data.model.Document
import ru.fendatia.cbr.internal.core.data.source.common.CommonRepository
import ru.fendatia.cbr.internal.core.data.source.dynamic.DynamicDataRepository
import ru.fendatia.cbr.internal.core.data.source.extensions.ExtensionProvider
import ru.fendatia.cbr.internal.core.domain.FieldsDomainService
import ru.fendatia.cbr.internal.domain.UploadDocumentImagesUseCase
import ru.fendatia.cbr.internal.log.AppLog
import ru.fendatia.cbr.internal.log.LogTagProvider.getLogTag
import ru.fendatia.cbr.internal.ml.badphotos.models.UnsatisfactoryPhotosDetectorResult
import ru.fendatia.cbr.internal.ml.core.PhotoClassifier
import ru.fendatia.cbr.internal.presentation.screen.preview.photo.CBRPreviewPhotoDocumentViewModel

/**
 * CommonDocumentViewModelFactory builds this, taking the dependencies from the service locator.
 */
internal class CommonDocumentViewModel(
    document: ru.fendatia.cbr.internal.core.data.model.Document,
    savedStateHandle: SavedStateHandle,
    uploadDocumentImagesUseCase: UploadDocumentImagesUseCase,
    commonRepository: CommonRepository,
    dataRepository: DynamicDataRepository,
    extensions: ExtensionProvider,
    rotationDetector: RotationDetector,
    badPhotoDetector: PhotoClassifier<Bitmap, UnsatisfactoryPhotosDetectorResult>,
    countriesUseCase: FieldsDomainService
) : CBRPreviewPhotoDocumentViewModel(
    baseDocument = document,
    savedStateHandle = savedStateHandle,
    commonRepository = commonRepository,
    dataRepository = dataRepository,
    extensions = extensions,
    uploadDocumentImagesUseCase = uploadDocumentImagesUseCase,
    rotationDetector = rotationDetector,
    badPhotoDetector = badPhotoDetector,
    countriesUseCase = countriesUseCase
) {

    init {
        AppLog.i(getLogTag(this), "Preview Common Document is created")
    }

    /**
     * This suspends until the base preparation returns; if that throws, onPrepared is never
     * reached.
     */
    override suspend fun onPrepare() {
        super.onPrepare()

        onPrepared()
    }
}
