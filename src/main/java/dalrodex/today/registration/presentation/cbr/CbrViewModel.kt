/*
 * Holds the view state for the screen that hosts the SDK and runs the backend calls triggered by
 * the SDK handlers. Each public operation follows the same pattern: it shows the loader, launches
 * in viewModelScope, and then sends a NavigationResultAction marked success or failure, posting a
 * mapped error when it fails. reduce folds the actions into ViewState. regFlowModel is seeded from
 * GetFlowModelUseCase at construction and reloaded after a flow fetch, and CbrModuleStarter reads
 * its tokenSDK for the SDK.
 */
package dalrodex.today.registration.presentation.cbr

import androidx.lifecycle.viewModelScope
import app.errormapping.ErrorMapper
import app.registration2.NewRegistrationFlowModel
import app.registration3.RegistrationRepository
import app.viewmodel.BaseViewModel
import core.SingleLiveEvent
import kotlinx.coroutines.launch
import registration.usecase.FetchCbrFlowUseCase
import registration.usecase.GetFlowModelUseCase
import registration.RegistrationStep
import request.CbrFlowRequestBody
import dalrodex.today.api.errors.DalroDexUnauthorizedException
import dalrodex.today.api.response.ErrorResponse

class CbrViewModel(
    private val getCbrFlowUseCase: FetchCbrFlowUseCase,
    private val registrationRepository: RegistrationRepository,
    private val errorHandler: ErrorMapper,
    private val getNewRegistrationFlowUseCase: GetFlowModelUseCase,
) : BaseViewModel<CbrViewModel.ViewState, CbrViewModel.CbrViewAction>(ViewState()) {

    /**
     * Carries one-shot error events to observers. It is filled with postValue, so coroutines and
     * SDK callbacks can post from any thread.
     */
    val errorLiveData = SingleLiveEvent<ErrorResponse>()

    /**
     * If the use case has no model, the state keeps the default empty NewRegistrationFlowModel,
     * and the SDK then gets its tokenSDK from that default.
     */
    init {
        getNewRegistrationFlowUseCase.getFlowModel()?.let { cbrModel ->
            sendAction(CbrViewAction.SetRegFlowAction(cbrModel))
        }
    }

    /**
     * Showing the loader also clears openNextFragment, so an earlier navigation result is not seen
     * again while a new request runs. A navigation result always hides the loader.
     */
    override fun reduce(viewAction: CbrViewAction): ViewState = when (viewAction) {
        is CbrViewAction.ShowLoaderAction -> currentState.copy(
            showProgressBar = viewAction.showLoader,
            openNextFragment = false
        )
        is CbrViewAction.NavigationResultAction -> currentState.copy(
            showProgressBar = false,
            openNextFragment = viewAction.isSuccess,
            openWithAnimation = viewAction.withAnimation
        )
        is CbrViewAction.SetRegFlowAction -> currentState.copy(
            regFlowModel = viewAction.newRegFlow
        )
    }

    /**
     * openWithAnimation defaults to true. Only resetSNSStatus sends false.
     */
    data class ViewState(
        val showProgressBar: Boolean = false,
        val openNextFragment: Boolean = false,
        val openWithAnimation: Boolean = true,
        val regFlowModel: NewRegistrationFlowModel = NewRegistrationFlowModel(),
    ) : mvi.ViewState

    sealed class CbrViewAction : mvi.ViewAction {
        class ShowLoaderAction(
            val showLoader: Boolean,
        ) : CbrViewAction()

        class SetRegFlowAction(
            val newRegFlow: NewRegistrationFlowModel,
        ) : CbrViewAction()

        class NavigationResultAction(
            val isSuccess: Boolean,
            val withAnimation: Boolean = true,
        ) : CbrViewAction()
    }

    /**
     * The step is read from the use case's flow model, not from ViewState. It maps to a single
     * request flag; for example, VISA gives a body with visa = true. Both selfie steps share
     * passportSelfie. An unknown or missing step reports a failed navigation with an error and
     * yields null, so putCbrData is not called.
     */
    fun openNextStep() {
        RegistrationStep.fromString(getNewRegistrationFlowUseCase.getFlowModel()?.step).let { step ->
            when (step) {
                RegistrationStep.PASSPORT_PHOTOS -> {
                    CbrFlowRequestBody(
                        identity = true
                    )
                }
                RegistrationStep.LIVENESS_SELFIE, RegistrationStep.PASSPORT_SELFIE -> {
                    CbrFlowRequestBody(
                        passportSelfie = true
                    )
                }
                RegistrationStep.DL_PHOTOS -> {
                    CbrFlowRequestBody(
                        driverLicense = true
                    )
                }
                RegistrationStep.VISA -> {
                    CbrFlowRequestBody(
                        visa = true
                    )
                }
                else -> {
                    sendAction(CbrViewAction.NavigationResultAction(false))
                    errorLiveData.postValue(errorHandler.toErrorResponse(DalroDexUnauthorizedException(Throwable("Cannot open next screen by step! Reload app"))))
                    null
                }
            }
        }?.let { cbrFlowRequestBody ->
            putCbrData(cbrFlowRequestBody)
        }

    }

    /**
     * The result of getRefreshStatus is not used. Only whether it throws decides if navigation
     * succeeds.
     */
    fun refreshToken() {
        sendAction(CbrViewAction.ShowLoaderAction(true))
        viewModelScope.launch {
            try {
                registrationRepository.getRefreshStatus()
                sendAction(CbrViewAction.NavigationResultAction(true))
            } catch (error: Exception) {
                sendAction(CbrViewAction.NavigationResultAction(false))
                errorLiveData.postValue(errorHandler.toErrorResponse(error))
            }
        }
    }

    /**
     * Works like refreshToken, but on resetRegistrationStatus, and navigates without animation in
     * both outcomes.
     */
    fun resetSNSStatus() {
        sendAction(CbrViewAction.ShowLoaderAction(true))
        viewModelScope.launch {
            try {
                registrationRepository.resetRegistrationStatus()
                sendAction(CbrViewAction.NavigationResultAction(true, withAnimation = false))
            } catch (error: Exception) {
                sendAction(CbrViewAction.NavigationResultAction(false, withAnimation = false))
                errorLiveData.postValue(errorHandler.toErrorResponse(error))
            }
        }
    }

    private fun putCbrData(cbrFlowRequestBody: CbrFlowRequestBody) {
        sendAction(CbrViewAction.ShowLoaderAction(true))
        viewModelScope.launch {
            try {
                // The flow model is read again after the fetch, so the state holds whatever
                // getFlowModel returns at that point. When that is null, the previous model stays
                // in place.
                getCbrFlowUseCase.fetchCbrFlow(FetchCbrFlowUseCase.CbrFlowParams(cbrFlowRequestBody))
                getNewRegistrationFlowUseCase.getFlowModel()?.let { cbrModel ->
                    sendAction(CbrViewAction.SetRegFlowAction(cbrModel))
                }
                // Navigation is reported as successful even when no new flow model was available
                // to store.
                sendAction(CbrViewAction.NavigationResultAction(true))
            } catch (error: Exception) {
                sendAction(CbrViewAction.NavigationResultAction(false))
                errorLiveData.postValue(errorHandler.toErrorResponse(error))
            }
        }
    }
}
