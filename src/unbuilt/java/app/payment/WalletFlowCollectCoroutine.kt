/*
 * Suspends until the flow completes, handing each value to one WalletFlowCollector built on
 * walletState.
 */
package app.payment

import kotlinx.coroutines.flow.Flow

internal class WalletFlowCollectCoroutine(
    private val flow: Flow<Any?>,
    private val walletState: WalletStateHolder,
) {
    suspend operator fun invoke() {
        flow.collect(WalletFlowCollector(walletState))
    }
}
