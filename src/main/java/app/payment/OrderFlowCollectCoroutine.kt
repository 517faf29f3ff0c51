package app.payment

import kotlinx.coroutines.flow.Flow
import spay.ui.ProcessingPaymentFragment

/**
 * Collects this flow on the caller's coroutine, forwarding each value to the fragment through
 * ProcessingTextCollector.
 */
internal suspend fun Flow<Any?>.collectOrderFlow(
    observer: ProcessingPaymentFragment,
) {
    collect(ProcessingTextCollector(observer))
}
