/*
 * Builds the applicant-data view model together with its collaborators. The view model gets a
 * SavedStateHandle tied to the owner's saved-state registry, so its state can be restored after
 * recreation.
 */
package ru.fendatia.cbr.internal.presentation.screen.applicantdata

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import ru.fendatia.cbr.internal.core.ServiceLocator
import ru.fendatia.cbr.internal.core.common.CommonUtils
import ru.fendatia.cbr.internal.core.data.model.Document
import ru.fendatia.cbr.internal.core.domain.FieldsDomainService
import ru.fendatia.cbr.internal.domain.UploadApplicantDataUseCase

/**
 * document is passed unchanged to every view model this factory creates. args become the
 * SavedStateHandle's default values when there is no saved state yet.
 */
class CBRApplicantDataViewModelFactory(
    private val document: Document,
    owner: SavedStateRegistryOwner,
    private val serviceLocator: ServiceLocator,
    args: Bundle?
) : AbstractSavedStateViewModelFactory(owner, args) {
    /**
     * Ignores key and modelClass and always builds CBRApplicantDataDocumentViewModel, cast to T.
     * Each call makes a new use case, FieldsDomainService and CommonUtils, while the repositories
     * are taken from serviceLocator.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        state: SavedStateHandle
    ): T = CBRApplicantDataDocumentViewModel(
        document = document,
        savedStateHandle = state,
        dataRepository = serviceLocator.dataRepository(),
        configRepository = serviceLocator.configRepository(),
        uploadDataUseCase = UploadApplicantDataUseCase(serviceLocator),
        fieldsDomainService =FieldsDomainService(
            serviceLocator.commonRepository(),
            serviceLocator.configRepository(),
        ),
        commonUtils = CommonUtils()
    ) as T
}
