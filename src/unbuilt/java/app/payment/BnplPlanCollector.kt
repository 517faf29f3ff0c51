/*
 * Collects a flow of order cards results into a FraudReviewHintCollector bound to the fragment.
 * run returns when the flow completes.
 */
package app.payment

import kotlinx.coroutines.flow.Flow
import spay.ui.FraudReviewHintFragment

internal class BnplPlanCollector(
    private val flow: Flow<OrderCardsResult>,
    private val fragment: FraudReviewHintFragment,
) {

    suspend fun run() {
        flow.collect(
            FraudReviewHintCollector(
                fragment = fragment,
            ),
        )
    }
}
