package mainmenu.viewmodel

import kotlinx.coroutines.flow.FlowCollector

// Maps each balance value to whether it is positive.
class BonusBalanceFlowCollector(
    private val collector: FlowCollector<Boolean>,
) : FlowCollector<Number> {
    /**
     * The value is truncated by toInt, so 0.9 maps to false.
     */
    override suspend fun emit(value: Number) {
        collector.emit(value.toInt() > 0)
    }
}
