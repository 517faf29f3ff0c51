/*
 * Collects the flow via WalletFlowCollectCoroutine while the fragment is at least at minState,
 * restarting on each return and cancelling below it; run returns once the lifecycle is destroyed.
 */
package app.payment

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import spay.ui.UserProfileFragment

internal class SessionObserverCoroutine(
    private val owner: UserProfileFragment,
    private val minState: Lifecycle.State,
    private val flow: Flow<*>,
    private val handler: ReceiptBinding
) {
    suspend fun run() {
        owner.repeatOnLifecycle(minState) {
            WalletFlowCollectCoroutine(flow, handler).run()
        }
    }
}
