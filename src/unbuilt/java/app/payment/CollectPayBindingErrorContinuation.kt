/*
 * Collects the state flow into a PayBindingErrorCollector for the fragment, suspending until
 * cancelled, since a StateFlow never completes.
 */
package app.payment

import kotlinx.coroutines.flow.StateFlow
import spay.ui.PayBindingErrorFragment

internal suspend fun collectPayBindingErrorState(flow: StateFlow<Any?>, payBindingErrorFragment: PayBindingErrorFragment) {
    flow.collect(PayBindingErrorCollector(payBindingErrorFragment))
}
