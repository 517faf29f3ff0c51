/*
 * Emits null twice into the receiving collector, one emit after the other.
 */
package app.payment

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any?>.TwoEmitsCollector(
) {
    repeat(2) { emit(null) }
}
