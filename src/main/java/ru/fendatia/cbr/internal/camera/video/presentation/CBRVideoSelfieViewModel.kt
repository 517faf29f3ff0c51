/*
 * Keeps a ViewState of the screen's stage and texts and changes it only through updateState, which
 * hands each update function to updateStateIn on viewModelScope. startCountdown enters the
 * countdown stage and starts the CountDownTimer made by CountdownTickTimer. onCountdownFinished
 * drops that timer, and the recording calls then move the stage on. onCleared cancels any timer
 * that is still held.
 */
package ru.fendatia.cbr.internal.camera.video.presentation

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import ru.fendatia.cbr.internal.core.common.updateStateIn
import ru.fendatia.cbr.internal.core.presentation.base.BaseViewModel

/**
 * The video selfie screen: texts, then a three-second countdown, then recording until the camera
 * reports that it has finished.
 */
internal class CBRVideoSelfieViewModel : BaseViewModel() {

    enum class State { Initial, Countdown, Recording, Done }

    data class Texts(
        val header: String? = null,
        val instructions: String? = null,
        val permissionMessage: String? = null,
        val okLabel: String? = null,
        val settings: String? = null,
        val countdown: String? = null,
    )

    data class ViewState(val state: State = State.Initial, val texts: Texts = Texts())

    /** One countdown tick: the whole seconds left, rounded up, become the countdown text. */
    class CountdownTick(private val state: State, private val millisUntilFinished: Long) :
        suspend (ViewState) -> ViewState {
        /**
         * Rounds up to whole seconds: 2500 ms left gives (2500 + 999) / 1000 = 3, and 1 ms gives
         * 1, so the text shows 0 only at 0 ms.
         */
        override suspend fun invoke(viewState: ViewState): ViewState = viewState.copy(
            state = state,
            texts = viewState.texts.copy(countdown = ((millisUntilFinished + 999) / 1000).toString()),
        )
    }

    /**
     * Private, so the state changes only through updateState.
     */
    private val viewState = MutableStateFlow(ViewState())
    private var timer: CountDownTimer? = null

    fun updateState(update: suspend (ViewState) -> ViewState) {
        viewState.updateStateIn(viewModelScope) { update(this) }
    }

    fun prepare() = updateState(PrepareContinuation(this))

    fun startCountdown() {
        updateState(CountdownContinuation())
        // The reference is kept so that onCleared can cancel the timer.
        timer = CountdownTickTimer(this).start()
    }

    fun onCountdownFinished() {
        // Once cleared, onCleared has no timer left to cancel.
        timer = null
        updateState(CountdownFinishedContinuation())
    }

    fun onRecordingStarted(countdown: String) = updateState(RecordingStartedContinuation(countdown))

    fun onRecordingFinished() = updateState(RecordingFinishedContinuation())

    override fun onCleared() {
        // Stops the ticks so that the timer sends no updates after the view model is gone.
        timer?.cancel()
    }
}
