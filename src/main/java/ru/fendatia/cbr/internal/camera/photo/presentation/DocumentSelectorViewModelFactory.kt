package ru.fendatia.cbr.internal.camera.photo.presentation

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import ru.fendatia.cbr.internal.core.ServiceLocator
import ru.fendatia.cbr.internal.core.domain.DocumentInteractor
import ru.fendatia.cbr.internal.core.domain.FieldsDomainService

internal class DocumentSelectorViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val documentType: String,
    private val serviceLocator: ServiceLocator,
    args: Bundle?,
) : AbstractSavedStateViewModelFactory(owner, args) {
    /**
     * Key and handle are not used; every call builds a new view model from the locator.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        // The common repository (api) and the data repository (storage) are fetched twice from
        // the locator; the fields service and the view model each receive their own call result.
        val viewModel = CBRDocumentSelectorViewModel(
            documentType,
            serviceLocator.dataRepository(),
            FieldsDomainService(serviceLocator.commonRepository(), serviceLocator.dataRepository()),
            DocumentInteractor(serviceLocator),
            serviceLocator.commonRepository(),
            serviceLocator.dataRepository()
        )
        // The cast is unchecked, so a request for any other model class fails only where the
        // caller uses the result.
        @Suppress("UNCHECKED_CAST")
        return viewModel as T
    }
}
