/*
 * Drives the email step of registration as an MVI view model, where reduce turns each action into
 * a new copy of the immutable ViewState. On creation it prefills the email from a stored
 * registration flow and records whether driving experience is required, which updateButtonState
 * later reads from currentState. submitEmail shows the loader and sends the email in
 * viewModelScope. On success it stores the returned next step; on failure it hides the loader and
 * publishes a mapped error through errorEvent.
 */
package dalrodex.today.registration.presentation.email

import features.ConfigFeaturesAvailabilityUseCase
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import events.LiveEvent
import app.viewmodel.BaseViewModel
import app.errormapping.ErrorMapper as ErrorHandler
import registrationflow.GetNewRegistrationFlowUseCase
import registrationflow.SendEmailUseCase
import dalrodex.today.api.response.ErrorResponse
import dalrodex.today.registration.presentation.email.RegistrationEmailOfferViewModel.ViewAction
import dalrodex.today.registration.presentation.email.RegistrationEmailOfferViewModel.ViewAction.ButtonEnabledChanged
import dalrodex.today.registration.presentation.email.RegistrationEmailOfferViewModel.ViewAction.DrivingExperienceRequiredChanged
import dalrodex.today.registration.presentation.email.RegistrationEmailOfferViewModel.ViewAction.EmailSet
import dalrodex.today.registration.presentation.email.RegistrationEmailOfferViewModel.ViewAction.LoaderShown
import dalrodex.today.registration.presentation.email.RegistrationEmailOfferViewModel.ViewAction.NextStepSelected
import dalrodex.today.registration.presentation.email.RegistrationEmailOfferViewModel.ViewState

class RegistrationEmailOfferViewModel(
    configFeaturesAvailabilityUseCase: ConfigFeaturesAvailabilityUseCase,
    private val sendEmailUseCase: SendEmailUseCase,
    private val errorHandler: ErrorHandler,
    private val getNewRegistrationFlowUseCase: GetNewRegistrationFlowUseCase
) : BaseViewModel<RegistrationEmailOfferViewModel.ViewState, RegistrationEmailOfferViewModel.ViewAction>(ViewState()) {

    /**
     * One-shot error channel kept outside ViewState, set only from the failure branch of
     * sendEmail.
     */
    val errorEvent = LiveEvent<ErrorResponse>()

    init {
        // The email is prefilled only when a flow exists and its email is non-null; otherwise the
        // state keeps the empty default.
        getNewRegistrationFlowUseCase.execute()?.let { flow ->
            flow.email?.let { email -> sendAction(EmailSet(email)) }
        }

        // This must be recorded before the first updateButtonState call, because that method reads
        // drivingExperienceRequired from currentState, and the default false would ignore the
        // checkbox.
        sendAction(
            DrivingExperienceRequiredChanged(
                configFeaturesAvailabilityUseCase.isDrivingExperienceRequired()
            )
        )
    }

    fun updateButtonState(
        email: Boolean,
        termsAgreement: Boolean,
        personalData: Boolean,
        drivingExperience: Boolean
    ) {
        // Example: with email, terms and personal data all true and drivingExperience false, the
        // button is enabled when experience is not required and disabled when it is.
        val buttonEnabled =
            email && termsAgreement && personalData &&
                    (!currentState.drivingExperienceRequired || drivingExperience)

        sendAction(ButtonEnabledChanged(buttonEnabled))
    }

    fun submitEmail(email: String) {
        sendAction(LoaderShown(true))
        sendEmail(email)
    }

    private fun sendEmail(email: String) {
        // Both branches hide the loader first, so it does not stay visible after either a response
        // or an exception.
        viewModelScope.launch {
            try {
                val emailResponse = sendEmailUseCase.execute(email)
                sendAction(LoaderShown(false))
                sendAction(NextStepSelected(emailResponse.nextStep))
            } catch (e: Exception) {
                sendAction(LoaderShown(false))
                errorEvent.value = errorHandler.toErrorResponse(e)
            }
        }
    }

    /**
     * The when is exhaustive over the sealed ViewAction, so adding a subclass needs a branch here,
     * and each branch changes exactly one field.
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ButtonEnabledChanged ->
                currentState.copy(isNextBtnEnabled = viewAction.isButtonEnabled)

            is LoaderShown ->
                currentState.copy(showProgressBar = viewAction.showLoader)

            is EmailSet ->
                currentState.copy(email = viewAction.email)

            is NextStepSelected ->
                currentState.copy(nextStep = viewAction.step)

            is DrivingExperienceRequiredChanged ->
                currentState.copy(drivingExperienceRequired = viewAction.required)
        }
    }

    data class ViewState(
        val isNextBtnEnabled: Boolean = false,
        val showProgressBar: Boolean = false,
        val email: String = "",
        val nextStep: String = "",
        val drivingExperienceRequired: Boolean = false
    ) : mvi.ViewState

    sealed class ViewAction : mvi.ViewAction {
        class ButtonEnabledChanged(val isButtonEnabled: Boolean) : ViewAction()
        class LoaderShown(val showLoader: Boolean) : ViewAction()
        class NextStepSelected(val step: String) : ViewAction()
        class DrivingExperienceRequiredChanged(val required: Boolean) : ViewAction()
        class EmailSet(val email: String) : ViewAction()
    }
}
