package ru.fendatia.cbr.internal.presentation.screen.ekyc

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.fendatia.cbr.internal.core.common.updateStateIn
import ru.fendatia.cbr.internal.core.data.source.applicant.remote.EkycConfirmationData
import ru.fendatia.cbr.internal.core.data.source.dynamic.DynamicDataRepository.DynamicDataState
import ru.fendatia.cbr.internal.core.presentation.base.BaseViewModel

/**
 * The e-KYC screen: the applicant's data from an outside source, confirmed with a one-time code
 * (resend after a timer) or through the source's OAuth page.
 */
internal class CBREkycViewModel : BaseViewModel() {

    sealed class ViewState {
        object Content : ViewState()
        data class RequestOAuth(val stage: String, val url: String) : ViewState()
        data class ConfirmOAuthFailure(
            val title: String,
            val error: String?,
            val image: String,
            val action: String?,
            val isTryAgain: Boolean,
        ) : ViewState()
        data class Confirmation(
            val message: String? = null,
            val resendText: String? = null,
            val timer: Long = 0L,
            val data: EkycConfirmationData? = null,
        ) : ViewState()
    }

    private val viewState = MutableStateFlow<ViewState>(ViewState.Content)
    private var resendTimer: Job? = null

    /** The values of the form's fields by key. */
    val fieldValues = HashMap<String, String>()

    fun translate(key: String): String? = getText(key)

    fun dynamicState(): DynamicDataState? = dynamicDataState

    fun currentStage(): ViewState.Confirmation = viewState.value as? ViewState.Confirmation ?: ViewState.Confirmation()

    fun resendStage(state: ViewState): ViewState.Confirmation = state as? ViewState.Confirmation ?: ViewState.Confirmation()

    /** "Resend in N s" while the timer runs. */
    fun resendText(seconds: Long): String? =
        translate("sns_confirmation_code_resendCountdown")?.replace("{time}", "$seconds")

    fun updateState(update: suspend (ViewState) -> ViewState) {
        viewState.updateStateIn(viewModelScope) { update(this) }
    }

    fun showContent() = updateState(ShowContentState())

    fun requestOAuth(stage: String, url: String) = updateState(RequestOAuthState(stage, url))

    fun onOAuthFailed(exception: Exception) = updateState(ConfirmOAuthFailureState(this, exception))

    /** The code was not accepted: the stage shows why and offers to resend it. */
    fun onCodeRejected(exception: Exception, data: EkycConfirmationData) =
        updateState(ConfirmOtpResultState(this, exception, data))

    /** Counts down from [seconds], then offers the resend. */
    fun startResendTimer(seconds: Long) {
        resendTimer?.cancel()
        resendTimer = viewModelScope.launch {
            for (left in seconds downTo 1) {
                updateState(ResendCodeTimerTick(this@CBREkycViewModel, left))
                delay(1_000)
            }
            updateState(ResendCodeAfterTimer(this@CBREkycViewModel))
        }
    }
}
