/*
 * Runs CollectPaymentFlowCoroutine over the flow each time the fragment's lifecycle reaches the
 * given state, cancels it when the lifecycle drops below that state, and suspends until the
 * lifecycle is destroyed.
 */
package app.payment

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import spay.ui.BaseFragment2

class StartPaymentFlowCoroutine(
    private val fragment: BaseFragment2,
    private val state: Lifecycle.State,
    private val flow: StateFlow<*>,
    private val paymentViewModel: PaymentViewModel,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(state, CollectPaymentFlowCoroutine(flow, paymentViewModel, context))
    }
}
