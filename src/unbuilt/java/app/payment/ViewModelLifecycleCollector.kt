/*
 * The first fragment supplies the lifecycle, and the second receives values through
 * HandlerCollectSuspend.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import spay.ui.HelpersFragment

// Сбор flow, пока жизненный цикл фрагмента находится в заданном состоянии.

class ViewModelLifecycleCollector(
    private val viewModel: HelpersFragment,
    private val lifecycleState: Lifecycle.State,
    private val flow: Flow<*>,
    private val paymentViewModel: HelpersFragment,
) {

    suspend operator fun invoke() {
        // Collection stops when the lifecycle falls below the state and starts over, with a new
        // HandlerCollectSuspend, when it returns.
        viewModel.repeatOnLifecycle(lifecycleState) {
            flow.collect(HandlerCollectSuspend(paymentViewModel))
        }
    }
}
