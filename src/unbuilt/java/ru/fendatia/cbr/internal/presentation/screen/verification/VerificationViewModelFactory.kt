/*
 * Builds the applicant status view model for owners that keep saved state. It takes the
 * repositories and the extension provider from the service locator on each create call.
 */
package ru.fendatia.cbr.internal.presentation.screen.verification

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import ru.fendatia.cbr.internal.core.ServiceLocator
import ru.fendatia.cbr.internal.core.domain.SendAgreementUseCase

class VerificationViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val serviceLocator: ServiceLocator,
    defaultArgs: Bundle?
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    /**
     * key, modelClass and handle are not used, so every request returns an
     * ApplicantStatusViewModel. The cast to T is erased, so a modelClass that does not match fails
     * only later, at the caller.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        val commonRepository = serviceLocator.commonRepository()
        val dynamicDataRepository = serviceLocator.dynamicDataRepository()
        val sendAgreement = SendAgreementUseCase(serviceLocator)
        val extensionProvider = serviceLocator.extensionProvider()

        return ApplicantStatusViewModel(commonRepository, sendAgreement, dynamicDataRepository, extensionProvider) as T
    }
}
