/*
 * Waits 2000 ms, then sends a DelayElapsedEvent to the fragment's view model; cancellation during
 * the wait sends nothing.
 */
package app.payment

import kotlinx.coroutines.delay
import spay.ui.PhoneAuthWebViewFragment

internal class DelayedEventSender(private val eventBus: PhoneAuthWebViewFragment) {
    suspend fun send() {
        delay(2000)
        eventBus.viewModel.send(DelayElapsedEvent())
    }
}
