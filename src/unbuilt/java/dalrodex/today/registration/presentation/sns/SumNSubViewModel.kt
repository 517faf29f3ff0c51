/*
 * Drives the SNS step of registration in an MVI style: public methods send ViewActions, and reduce
 * turns each one into a new copy of ViewState. openNextScreen reads the stored registration flow,
 * maps its step to one SnsFlowRequest flag and sends it through putSNSData, while refreshToken and
 * resetSNSStatus call the refresh use case instead. Each background call shows the loader first
 * and ends in SnsResultAction. When it throws, a mapped ErrorResponse is also posted to
 * errorEvent.
 */
package dalrodex.today.registration.presentation.sns

import androidx.lifecycle.viewModelScope
import flow.FlowType
import events.LiveEvent
import app.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import app.errormapping.ErrorMapper as ErrorHandler
import models.NewRegistrationFlow
import requests.SnsFlowRequest
import usecases.GetNewRegistrationFlowUseCase
import usecases.RefreshRegStatusUseCase
import usecases.SnsFlowUseCase
import dalrodex.today.api.errors.DalroDexUnauthorizedException
import dalrodex.today.api.response.ErrorResponse

class SumNSubViewModel(
    private val getSNSFlowUseCase: SnsFlowUseCase,
    private val getRefreshRegStatusUseCase: RefreshRegStatusUseCase,
    private val errorHandler: ErrorHandler,
    private val getNewRegistrationFlowUseCase: GetNewRegistrationFlowUseCase,
) : BaseViewModel<SumNSubViewModel.ViewState, SumNSubViewModel.ViewAction>(ViewState()) {

    /**
     * Errors travel as one-off events apart from ViewState, and only getErrorEvent exposes them.
     */
    private val errorEvent: LiveEvent<ErrorResponse> = LiveEvent()
    fun getErrorEvent(): LiveEvent<ErrorResponse> = errorEvent

    init {
        // Seeds regFlowModel from the stored flow at construction; if none is stored, the default
        // NewRegistrationFlow() remains.
        val newRegFlow = getNewRegistrationFlowUseCase.getNewRegistrationFlow()
        if (newRegFlow != null) sendAction(ViewAction.NewRegFlowAction(newRegFlow))
    }

    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.ShowLoaderAction -> {
                // Starting a load also clears openNextFragment, so a true result from an earlier
                // call does not stay set while a new request runs.
                currentState.copy(
                    showProgressBar = viewAction.showLoader, openNextFragment = false
                )
            }

            is ViewAction.SnsResultAction -> {
                // openNextFragment mirrors success, so a failure never asks for the next fragment
                // and only hides the loader.
                currentState.copy(
                    showProgressBar = false,
                    openNextFragment = viewAction.isSuccess,
                    openWithAnimation = viewAction.withAnimation
                )
            }

            is ViewAction.NewRegFlowAction -> {
                currentState.copy(regFlowModel = viewAction.newRegFlow)
            }
        }
    }

    // Sends the SNS flag that matches the current registration step
    fun openNextScreen() {
        val step = getNewRegistrationFlowUseCase.getNewRegistrationFlow()
        // step may be null and is passed to fromString as is; any FlowType not listed below falls
        // to else.
        when (FlowType.fromString(step?.step)) {
            FlowType.PASSPORT_PHOTOS -> {
                putSNSData(SnsFlowRequest(passportPhotos = true))
            }
            FlowType.VISA -> {
                putSNSData(SnsFlowRequest(localVisa = true))
            }
            // Both selfie steps send the same passportSelfie flag.
            FlowType.LIVENESS_SELFIE, FlowType.PASSPORT_SELFIE -> {
                putSNSData(SnsFlowRequest(passportSelfie = true))
            }
            FlowType.DL_PHOTOS -> {
                putSNSData(SnsFlowRequest(dlPhotos = true))
            }
            else -> {
                // No request is made on this path, so the loader was never shown; the state
                // reports failure and an unauthorized-type error is posted.
                sendAction(ViewAction.SnsResultAction(false))
                errorEvent.postValue(
                    errorHandler.toErrorResponse(
                        DalroDexUnauthorizedException(
                            Throwable("Cannot open next screen by step! Reload app")
                        )
                    )
                )
            }
        }
    }

    fun refreshToken() {
        sendAction(ViewAction.ShowLoaderAction(true))
        viewModelScope.launch {
            try {
                getRefreshRegStatusUseCase.execute(RefreshRegStatusUseCase.Params())
                sendAction(ViewAction.SnsResultAction(true))
            } catch (e: Exception) {
                sendAction(ViewAction.SnsResultAction(false))
                errorEvent.postValue(errorHandler.toErrorResponse(e))
            }
        }
    }

    fun resetSNSStatus() {
        sendAction(ViewAction.ShowLoaderAction(true))
        viewModelScope.launch {
            try {
                // Differs from refreshToken only by reset = true and by turning the open animation
                // off in both outcomes.
                getRefreshRegStatusUseCase.execute(RefreshRegStatusUseCase.Params(reset = true))
                sendAction(ViewAction.SnsResultAction(isSuccess = true, withAnimation = false))
            } catch (e: Exception) {
                sendAction(ViewAction.SnsResultAction(isSuccess = false, withAnimation = false))
                errorEvent.postValue(errorHandler.toErrorResponse(e))
            }
        }
    }

    private fun putSNSData(request: SnsFlowRequest) {
        sendAction(ViewAction.ShowLoaderAction(true))
        viewModelScope.launch {
            try {
                getSNSFlowUseCase.execute(SnsFlowUseCase.SnsFlowParams(request))
                // The flow is read again after the SNS call so regFlowModel holds the step it
                // produced, and it is sent before the result so the new step is in state when
                // openNextFragment turns true.
                val newStep = getNewRegistrationFlowUseCase.getNewRegistrationFlow()
                if (newStep != null) sendAction(ViewAction.NewRegFlowAction(newStep))
                sendAction(ViewAction.SnsResultAction(true))
            } catch (e: Exception) {
                sendAction(ViewAction.SnsResultAction(false))
                errorEvent.postValue(errorHandler.toErrorResponse(e))
            }
        }
    }

    sealed class ViewAction : mvi.ViewAction {
        class ShowLoaderAction(val showLoader: Boolean) : ViewAction()
        class NewRegFlowAction(val newRegFlow: NewRegistrationFlow) : ViewAction()
        /**
         * withAnimation defaults to true, and only resetSNSStatus passes false.
         */
        class SnsResultAction(val isSuccess: Boolean, val withAnimation: Boolean = true) : ViewAction()
    }

    data class ViewState(
        val showProgressBar: Boolean = false,
        val openNextFragment: Boolean = false,
        val openWithAnimation: Boolean = true,
        val regFlowModel: NewRegistrationFlow = NewRegistrationFlow(),
    ) : mvi.ViewState
}
