/*
 * Creates CommonDocumentViewModel for a saved-state owner and wires every dependency from the
 * ServiceLocator. AbstractSavedStateViewModelFactory supplies the SavedStateHandle, seeded with
 * the given Bundle as default arguments. The requested modelClass is never checked: create always
 * builds a CommonDocumentViewModel and casts it to T.
 */
package ru.fendatia.cbr.internal.presentation.screen.preview.photo.common

import android.os.Bundle

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

import ru.fendatia.cbr.internal.core.ServiceLocator
import ru.fendatia.cbr.internal.core.data.model.Document
import ru.fendatia.cbr.internal.core.domain.FieldsDomainService
import ru.fendatia.cbr.internal.domain.UploadDocumentImagesUseCase
import ru.fendatia.cbr.internal.ml.badphotos.UnsatisfactoryPhotosDetector

/**
 * UNCHECKED_CAST covers the final cast to T in create.
 */
@Suppress("UNCHECKED_CAST")
internal class CommonDocumentViewModelFactory(
    private val document: Document,
    owner: SavedStateRegistryOwner,
    private val serviceLocator: ServiceLocator,
    unParam: Bundle?
) : AbstractSavedStateViewModelFactory(owner, unParam) {

    /**
     * Each call builds a new UploadDocumentImagesUseCase, a new FieldsDomainService and a
     * bad-photo detector tuned to the document type and server config URL. The repositories,
     * extensions and rotation detector are read from the locator.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T = CommonDocumentViewModel(
        document = document,
        savedStateHandle = handle,
        uploadDocumentImagesUseCase = UploadDocumentImagesUseCase(serviceLocator),
        commonRepository = serviceLocator.commonRepository,
        dataRepository = serviceLocator.dataRepository,
        extensions = serviceLocator.extensions,
        rotationDetector = serviceLocator.rotationDetector,
        badPhotoDetector = UnsatisfactoryPhotosDetector.create(
            context = serviceLocator.context,
            thumbnailDetector = serviceLocator.thumbnailDetector,
            detectorDataSet = serviceLocator.serverConfig.url,
            documentType = document.type
        ),
        countriesUseCase = FieldsDomainService(serviceLocator.commonRepository, serviceLocator.dataRepository)
    ) as T
}
