/*
 * Each collect subscribes upstream and emits true per number whose Int value exceeds zero, so 0.9
 * gives false.
 */
package mainmenu.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class BonusBalanceFlow(
    private val bonusBalanceNumbersFlow: Flow<Number>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        bonusBalanceNumbersFlow.collect(BonusBalanceFlowCollector(collector))
    }
}
