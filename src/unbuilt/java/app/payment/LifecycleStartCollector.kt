/*
 * One fragment supplies the lifecycle and the other receives the values through
 * FraudReviewCollector.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import spay.ui.FraudReviewHintFragment

// Сбор flow, пока жизненный цикл фрагмента находится в заданном состоянии.

internal class LifecycleStartCollector(
    private val fragment: FraudReviewHintFragment,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<*>,
    private val hintFragment: FraudReviewHintFragment
) {


    suspend operator fun invoke() {
        // Collection is cancelled below the state and restarted, with a new collector, whenever
        // the state is reached again.
        fragment.repeatOnLifecycle(lifecycleState) {
            flow.collect(FraudReviewCollector(hintFragment))
        }
    }
}
