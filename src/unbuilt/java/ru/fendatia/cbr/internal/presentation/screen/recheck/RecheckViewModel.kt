/*
 * Drives a recheck confirmation screen. onPrepare reads the applicant, flow action and strings
 * from the data repository, reports an error and stops if any is missing, and otherwise stores the
 * document chosen by pickDocument and publishes a ConfirmCheck state whose error text is set only
 * when no document was picked. onButtonPress later reuses that stored document to build an
 * allow-check request; on a true answer it sends a loading event, and otherwise it hides progress
 * and shows a request error. The factory builds each view model from the service locator.
 */
package ru.fendatia.cbr.internal.presentation.screen.recheck

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import kotlinx.coroutines.launch

import ru.fendatia.cbr.core.data.model.CBRException
import ru.fendatia.cbr.core.data.model.FlowActionType
import ru.fendatia.cbr.internal.core.Logger
import ru.fendatia.cbr.internal.core.ServiceLocator
import ru.fendatia.cbr.internal.core.common.Resource
import ru.fendatia.cbr.internal.core.data.model.Applicant
import ru.fendatia.cbr.internal.core.data.model.DocumentType
import ru.fendatia.cbr.internal.core.data.model.ErrorModel
import ru.fendatia.cbr.internal.core.data.source.applicant.AllowCheckUseCase
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.AllowCheckRequest
import ru.fendatia.cbr.internal.core.data.source.common.CommonRepository
import ru.fendatia.cbr.internal.core.data.source.dynamic.DynamicDataRepository
import ru.fendatia.cbr.internal.core.presentation.base.BaseViewModel

internal class RecheckViewModel(
    commonRepository: CommonRepository,
    private val dataRepository: DynamicDataRepository,
    private val allowCheckUseCase: AllowCheckUseCase,
) : BaseViewModel<RecheckViewModel.State>(commonRepository, dataRepository) {

    sealed interface State : BaseViewModel.ViewState {

        object Idle : State

        data class ConfirmCheck(
            val title: CharSequence?,
            val subTitle: CharSequence?,
            val stepName: CharSequence?,
            val error: CharSequence?,
            val footerNotice: CharSequence?,
            val button: CharSequence?,
        ) : State
    }

    /**
     * Written by onPrepare and read by onButtonPress; it stays null until onPrepare runs or when
     * no document qualified, and in that case a button press shows an error instead of sending a
     * request.
     */
    private var pickedDoc: Applicant.Info.IdDocument? = null

    /**
     * True when the applicant action type is a source check.
     */
    private var isSourceCheck = true

    override fun getFlowName() = "RKL_RECHECK"

    override fun getInitialState() = State.Idle

    override suspend fun onPrepare() {
        super.onPrepare()

        Logger.debug("RKLViewModel", "onPrepare")

        val applicant = dataRepository.getApplicant().data
        val flow = dataRepository.getApplicantAction().data
        val strings = dataRepository.getStrings().data

        if (applicant == null || strings == null || flow == null) {
            onError(CBRException.Unknown(Exception("Applicant or Strings null")), getFlowName())
            return
        }

        // Compares the flow's raw type with the SourceCheck value, so any other action type makes
        // this false.
        isSourceCheck = flow.type == FlowActionType.SourceCheck.value

        Logger.debug("RKLViewModel", "onPrepare: isAction=$isSourceCheck")

        // A missing info block or document list counts as no documents, which gives a null pick
        // and the no-suitable-documents error text.
        val documents = applicant.info?.idDocs ?: emptyList()

        Logger.debug("RKLViewModel", "idDocs=${documents.map { it.idDocType }}")

        // Also kept in a local so the state lambda below reads the same value that is stored in
        // the field.
        val pickedDoc = pickDocument(documents)
        this.pickedDoc = pickedDoc

        Logger.debug("RKLViewModel", "picked doc=$pickedDoc")

        val noSuitableDocumentsText = getString("sns_rkl_noSuitableDocuments")

        updateState {
            State.ConfirmCheck(
                title =DocumentType("RKL_RECHECK").getTitle(strings),
                subTitle = getString("sns_rkl_description"),
                stepName = DocumentType("IDENTITY").getTitle(strings),
                error = if (pickedDoc != null) null else noSuitableDocumentsText,
                footerNotice = getString("sns_rkl_consent"),

                button = getString("sns_rkl_action_continue"),
            )
        }
    }

    fun onButtonPress() {

        Logger.debug("RKLViewModel", "onButtonPress")

        // Copies the field into a non-null local before the coroutine starts, so the request uses
        // the document held at the moment of the press.
        val pickedDoc = pickedDoc ?: run {

            showError(ErrorModel.Unknown(Exception("IdDoc doc null")), getFlowName())
            return
        }

        viewModelScope.launch {

            showProgress(true)

            val request = AllowCheckRequest(
                pickedDoc.idDocType.value,
                pickedDoc.country ?: "",
            )
            val result = allowCheckUseCase(request)

            // A failed result and a false answer both end up as not true here and take the error
            // branch.
            val isAllow = result.getOrNull()

            if (isAllow == true) {

                // Progress stays on in this branch; only the failure branch turns it off.
                sendEvent(Resource.Loading())
            } else {

                showProgress(false)

                showError(ErrorModel.RequestFailed(Exception("Request failed")), getFlowName())
            }
        }
    }

    class ViewModelFactory(
        owner: SavedStateRegistryOwner,
        private val serviceLocator: ServiceLocator,
        args: Bundle?,
    ) : AbstractSavedStateViewModelFactory(owner, args) {
        override fun <T : ViewModel> create(
            key: String,
            modelClass: Class<T>,
            handle: SavedStateHandle,
        ): T {
            return RecheckViewModel(
                commonRepository = serviceLocator.commonRepository,
                dataRepository = serviceLocator.dataRepository,
                allowCheckUseCase = AllowCheckUseCase(serviceLocator.applicantRepository),
            ) as T
        }
    }
}
