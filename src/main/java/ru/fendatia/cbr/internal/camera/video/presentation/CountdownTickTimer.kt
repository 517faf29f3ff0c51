/*
 * Drives a three-second countdown and reports each tick's remaining time to the model, then tells
 * it the countdown is over.
 */
package ru.fendatia.cbr.internal.camera.video.presentation

import android.os.CountDownTimer

/**
 * 3000 ms in total with a tick every 50 ms, giving up to about 60 updates; nothing runs until
 * start() is called.
 */
class CountdownTickTimer internal constructor(private val model: CBRVideoSelfieViewModel) : CountDownTimer(3000, 50) {
    override fun onFinish() = model.onCountdownFinished()

    override fun onTick(millisUntilFinished: Long) {
        // Remaining time rides along with Countdown, e.g. about 1500 halfway through.
        model.updateState(CBRVideoSelfieViewModel.CountdownTick(CBRVideoSelfieViewModel.State.Countdown, millisUntilFinished))
    }
}
