package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ho.g_2
import spay.ui.FraudReviewFragment

/**
 * Runs the collector each time the fragment reaches minState, with the fragment also handling
 * errors.
 */
suspend fun collectOnLifecycle(source: FraudReviewFragment, minState: Lifecycle.State, collector: g_2, errorHandler: FraudReviewFragment) {
    val collectorWithErrorHandler = CollectorWithErrorHandler(collector, null, errorHandler)
    source.repeatOnLifecycle(minState, collectorWithErrorHandler)
}
