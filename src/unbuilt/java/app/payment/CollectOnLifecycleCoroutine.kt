/*
 * Runs a CollectorWithErrorHandler over the flow while source is at least minState;
 * repeatOnLifecycle restarts it on each return to that state and cancels it below that state.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import spay.ui.FraudReviewFragment

internal suspend fun collectOnLifecycle(source: FraudReviewFragment, minState: Lifecycle.State, collector: Flow<*>, errorHandler: FraudReviewFragment) {
    val collectorWithErrorHandler = CollectorWithErrorHandler(collector, null, errorHandler)
    source.repeatOnLifecycle(minState, collectorWithErrorHandler)
}
