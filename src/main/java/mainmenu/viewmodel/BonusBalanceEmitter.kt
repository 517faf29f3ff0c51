/*
 * Emits a single Unit to the collector, then returns; it carries no data.
 */
package mainmenu.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class BonusBalanceEmitter : suspend (FlowCollector<Unit>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>) {
        collector.emit(Unit)
    }
}
