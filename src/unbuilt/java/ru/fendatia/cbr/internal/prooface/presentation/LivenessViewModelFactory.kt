/*
 * Creates the liveness view model for a saved-state owner, taking its dependencies from the
 * service locator. The document type is read from the EXTRA_DOCUMENT parcelable in args and falls
 * back to TYPE_UNKNOWN when args, the document or its type is null. The id doc set type is read
 * from the SavedStateHandle and falls back to the catalog's DEFAULT value. Each created view model
 * gets a fresh LivenessNetwork and repository.
 */
package ru.fendatia.cbr.internal.prooface.presentation

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import ru.fendatia.cbr.internal.core.ServiceLocator
import ru.fendatia.cbr.internal.core.data.model.CatalogModel
import ru.fendatia.cbr.internal.core.data.model.Document
import ru.fendatia.cbr.internal.prooface.network.Liveness3dFaceRepository
import ru.fendatia.cbr.internal.prooface.network.LivenessNetwork
import androidx.savedstate.SavedStateRegistryOwner

class LivenessViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val serviceLocator: ServiceLocator,
    private val args: Bundle?
) : AbstractSavedStateViewModelFactory(owner, args) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        state: SavedStateHandle
    ): T {
        // Neither key nor modelClass is checked; the built view model is cast unchecked to T.
        with(CBRLiveness3DFaceViewModel) {
            return CBRLiveness3DFaceViewModel(
                serviceLocator.faceCapturer(),
                args?.getParcelable<Document>("EXTRA_DOCUMENT")?.type?.value ?: "TYPE_UNKNOWN",
                serviceLocator.dateConverter(),
                LivenessNetwork(),
                Liveness3dFaceRepository(
                    serviceLocator.inspectionUiState(),
                    state.get<String>("EXTRA_ID_DOC_SET_TYPE") ?: CatalogModel.IdDocSetType.DEFAULT.value,
                    serviceLocator.session(),
                    serviceLocator.dateConverter(),
                    serviceLocator.stringProvider()
                ),
                serviceLocator.settingsRepository(),
                serviceLocator.commonRepository(),
                serviceLocator.dynamicDataRepository(),
                serviceLocator.fingerprinter()
            ) as T
        }
    }
}
