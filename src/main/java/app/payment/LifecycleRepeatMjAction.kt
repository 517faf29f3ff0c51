/*
 * Collects the flow through collectOrderFlow with the fallback fragment while the given fragment
 * is at least in the given state. repeatOnLifecycle cancels collection below that state and
 * restarts it on return.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import spay.ui.ProcessingPaymentFragment

internal class LifecycleRepeatMjAction(
    private val service: ProcessingPaymentFragment,
    private val owner: Lifecycle.State,
    private val flow: Flow<Any?>,
    private val fallbackService: ProcessingPaymentFragment
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        service.repeatOnLifecycle(owner) { flow.collectOrderFlow(fallbackService) }
    }
}
