/*
 * Runs a gas-verification countdown and loads the gas request status. onStartTimer reads the saved
 * timestamp and picks a countdown length, and startTimer then publishes the formatted remaining
 * time through timestamp once per second. When a countdown's flow completes, fetchTimestamp
 * requests the status from WebApi. The outcome is dispatched as actions, and reduce turns each
 * action into a new ViewState.
 */
package dalrodex.today.gas.presentation

import domain.GetGasVerificationTimestampUseCase
import domain.RemoveGasVerificationTimestampUseCase
import domain.SaveGasVerificationTimestampUseCase
import java.time.Instant
import base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.delay
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import util.formatTimer
import network.WebApi
import dalrodex.today.gas.data.GasRequestResponse

class GasStatusViewModel(
    private val getTimestampUseCase: GetGasVerificationTimestampUseCase,
    private val saveTimestampUseCase: SaveGasVerificationTimestampUseCase,
    private val removeTimestampUseCase: RemoveGasVerificationTimestampUseCase,
    private val webApi: WebApi
) : BaseViewModel<ViewState, ViewAction>(ViewState()) {

    private val _timestamp = MutableStateFlow<String?>(null)
    val timestamp: StateFlow<String?> = _timestamp.asStateFlow()


    fun onStartTimer() = viewModelScope.launch {
        val startTime = Instant.now().toEpochMilli()
        val savedTimestamp = getTimestampUseCase.execute()

        if (savedTimestamp == null) {
            // Nothing saved yet: save a timestamp and run the full five-minute countdown
            saveTimestampUseCase.execute()
            // 300000 ms gives 301 ticks, from 300000 down to 0.
            startTimer(300000L)
        } else {
            // The saved timestamp is the end of the countdown; only the remaining time is counted
            val elapsedTime = savedTimestamp - startTime
            // If the saved end is already past, elapsedTime is zero or negative, so no countdown
            // runs and fetchTimestamp is not reached. For example, an end 12000 ms after now
            // counts down from 12000.
            if (elapsedTime > 0) {
                startTimer(elapsedTime)
            }
        }
    }

    /**
     * Each call starts an independent collection in viewModelScope. onCompletion fires after the
     * last tick and also if the scope cancels the flow.
     */
    private fun startTimer(duration: Long): Job {
        return flow {
            var countdown = duration
            val interval = 1000L

            // The delay follows each emit, so completion comes one interval after the final value.
            // A duration that is not a multiple of 1000 never shows zero: 1500 emits 1500 and 500,
            // then stops at -500.
            while (countdown >= 0) {
                emit(countdown)
                countdown -= interval
                delay(interval)
            }
        }.onEach { stringTimeStamp ->
            _timestamp.update {
                // The lambda parameter holds the remaining milliseconds as a Long, not a string.
                formatTimer(stringTimeStamp)
            }
        }.onCompletion {
            // Refresh the gas request status once the countdown is over
            fetchTimestamp()
        }.launchIn(viewModelScope)
    }

    fun onRemoveGasVerificationTimestamp() = viewModelScope.launch {
        removeTimestampUseCase.execute()
    }


    /**
     * Despite its name, this loads the gas request status from WebApi rather than the stored
     * timestamp. onSuccess and onDataLoadError turn the outcome into actions.
     */
    fun fetchTimestamp() {
        lr.d_2.e(disposables(), webApi.getGasRequest().z().g0(Ei.a_2.b()).Q(Oh.a_2.a())
            .y { setLoadingTrue() }
            .u { setLoadingFalse() }
            .z { setLoadingFalse() }
            .d0(::onSuccess, ::onDataLoadError))
    }

    private fun onSuccess(response: GasRequestResponse) {
        dispatch(ViewAction.SuccessAction(successResponse = response))
    }

    private fun onDataLoadError(error: Throwable) {
        dispatch(ViewAction.ErrorAction(error = error))
    }

    private fun setLoadingTrue() {
        dispatch(ViewAction.LoadingAction(true))
    }

    private fun setLoadingFalse() {
        dispatch(ViewAction.LoadingAction(false))
    }

    /**
     * Every branch clears the two fields it does not set, so the state carries at most one of
     * loading, success or error.
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.LoadingAction -> currentState().copy(
                isLoading = viewAction.isLoading,
                successResponse = null,
                error = null
            )
            is ViewAction.SuccessAction -> currentState().copy(
                isLoading = null,
                successResponse = viewAction.successResponse,
                error = null
            )
            is ViewAction.ErrorAction -> currentState().copy(
                isLoading = null,
                successResponse = null,
                error = viewAction.error
            )
        }
    }

    sealed class ViewAction : mvi.ViewAction {
        class SuccessAction(val successResponse: GasRequestResponse) : ViewAction()

        class ErrorAction(val error: Throwable) : ViewAction()

        class LoadingAction(val isLoading: Boolean) : ViewAction()
    }

    /**
     * isLoading is null both initially and once a success or error has arrived.
     */
    data class ViewState(
        val isLoading: Boolean? = null,
        val successResponse: GasRequestResponse? = null,
        val error: Throwable? = null
    ) : mvi.ViewState
}
