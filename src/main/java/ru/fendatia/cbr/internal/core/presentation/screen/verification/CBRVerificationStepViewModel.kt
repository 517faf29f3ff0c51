package ru.fendatia.cbr.internal.core.presentation.screen.verification

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.fendatia.cbr.internal.core.common.updateState
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.CodeRequestResponse
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.VerificationResponse
import ru.fendatia.cbr.internal.core.data.source.dynamic.DynamicDataRepository
import ru.fendatia.cbr.internal.core.presentation.base.BaseViewModel

/**
 * The contact confirmation step: the user gives an e-mail or a phone, the server sends a one-time
 * code there, and the user types the code back.
 */
internal class CBRVerificationStepViewModel(
    val identifierType: ValidationIdentifierType,
    val contactUseCase: ContactUseCase,
    val checkCodeUseCase: CheckCodeUseCase,
) : BaseViewModel() {

    enum class Step { INIT, CODE_SENT, VERIFIED }

    /** Asks the server to send a code to a contact of the given type ("email", "phone"). */
    fun interface ContactUseCase {
        suspend fun request(type: String, contact: String): Result<CodeRequestResponse>
    }

    /** Asks the server whether the code that the user typed is the one it sent. */
    fun interface CheckCodeUseCase {
        suspend fun check(contact: String, code: String): Result<VerificationResponse>
    }

    data class State(
        val step: Step = Step.INIT,
        val isLoading: Boolean = false,
        val isRequesting: Boolean = false,
        val errorText: String? = null,
        val error: Throwable? = null,
        val verificationId: String? = null,
    )

    private val viewState = MutableStateFlow(State())

    fun requestCode(contact: String) {
        viewModelScope.launch { requestCodeCoroutine(this, this@CBRVerificationStepViewModel, errorContext, contact) }
    }

    fun checkCode(contact: String, code: String) {
        viewModelScope.launch { checkCodeCoroutine(this, this@CBRVerificationStepViewModel, errorContext, contact, code) }
    }

    fun setErrorText(text: String?) = viewState.updateState { copy(errorText = text) }

    fun setLoading(loading: Boolean) = viewState.updateState { copy(isLoading = loading) }

    fun setRequesting(requesting: Boolean) = viewState.updateState { copy(isRequesting = requesting) }

    fun setError(error: Throwable?) = viewState.updateState { copy(error = error) }

    fun setStep(step: Step) = viewState.updateState { copy(step = step) }

    fun getErrorMessage(key: String): String? = getText(key)

    fun fetchDynamicData(): DynamicDataRepository.DynamicDataState? = dynamicDataState

    /** A sent code moves the step on to typing it. */
    fun handleRequest(response: CodeRequestResponse): State =
        viewState.value.copy(step = Step.CODE_SENT, isRequesting = false, verificationId = response.verificationId)

    fun applyRequestState(state: State) {
        viewState.value = state
    }

    /** A confirmed code ends the step; a wrong one is shown as an error. */
    fun handleVerification(response: VerificationResponse) {
        if (response.isVerified) setStep(Step.VERIFIED)
        else setErrorText(getErrorMessage("sns_confirmation_code_isNotValid"))
    }
}
