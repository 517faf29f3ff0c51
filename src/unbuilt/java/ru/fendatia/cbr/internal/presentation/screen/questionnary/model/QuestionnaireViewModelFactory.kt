/*
 * A saved-state factory for the questionnaire screen. Each create call builds fresh use cases and
 * a domain service from the service locator. It also reads the questionnaire, its summary and
 * country data from the args bundle. It passes all of these, with the saved-state handle, to a new
 * CBRQuestionnaireViewModel.
 */
package ru.fendatia.cbr.internal.presentation.screen.questionnary.model

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import ru.fendatia.cbr.internal.core.ServiceLocator
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.QuestionnaireResponse
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.QuestionnaireSummary
import ru.fendatia.cbr.internal.core.domain.FieldsDomainService
import ru.fendatia.cbr.internal.core.presentation.form.model.CountriesData
import ru.fendatia.cbr.internal.domain.AttachFileUseCase
import ru.fendatia.cbr.internal.domain.DeleteDocumentImagesUseCase
import ru.fendatia.cbr.internal.domain.LoadFieldsUseCase
import ru.fendatia.cbr.internal.domain.SubmitQuestionnaireUseCase

class QuestionnaireViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val serviceLocator: ServiceLocator,
    private val args: Bundle?
) : AbstractSavedStateViewModelFactory(owner, args) {

    /**
     * The key and requested class are not checked; this always builds a CBRQuestionnaireViewModel,
     * so only request that type from this factory.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        val attachFileUseCase = AttachFileUseCase(serviceLocator)
        val submitQuestionnaireUseCase = SubmitQuestionnaireUseCase(serviceLocator.applicantRepository)
        val commonRepository = serviceLocator.commonRepository
        val dynamicDataRepository = serviceLocator.dynamicDataRepository
        // Built from the same common and dynamic-data repositories that are also passed to the
        // view model directly.
        val fieldsDomainService = FieldsDomainService(
            serviceLocator.commonRepository,
            serviceLocator.dynamicDataRepository
        )

        val loadFieldsUseCase = LoadFieldsUseCase(serviceLocator)
        val deleteDocumentImagesUseCase = DeleteDocumentImagesUseCase(
            serviceLocator.dynamicDataRepository,
            serviceLocator.commonRepository,
            serviceLocator.applicantRepository
        )

        // With a null bundle or a missing key each value is null; the keys must match those used
        // when the bundle was filled.
        val questionnaire = args?.getParcelable<QuestionnaireResponse>("QUESTIONNAIRE")
        val summary = args?.getParcelable<QuestionnaireSummary>("QUESTIONNAIRE_SUMMARY")
        val countriesData = args?.getParcelable<CountriesData>("COUNTRIES_DATA")

        // The argument order must match the view model's constructor, since several parameters are
        // repositories that could be swapped without notice.
        return CBRQuestionnaireViewModel(
            handle,
            attachFileUseCase,
            submitQuestionnaireUseCase,
            loadFieldsUseCase,
            deleteDocumentImagesUseCase,
            commonRepository,
            dynamicDataRepository,
            fieldsDomainService,
            questionnaire,
            summary,
            countriesData
        ) as T
    }
}
