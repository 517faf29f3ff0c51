/*
 * Runs a CollectorFlowRunner for the flow and binding whenever the OTP fragment's lifecycle
 * reaches the given state. It is cancelled each time the lifecycle drops below that state.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import spay.ui.OtpFragment

internal class ObserveOtpLifecycleCoroutine(
    private val fragment: OtpFragment,
    private val state: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val binding: Binding
) {
    suspend fun run() {
        fragment.repeatOnLifecycle(state, CollectorFlowRunner(flow, binding))
    }
}
