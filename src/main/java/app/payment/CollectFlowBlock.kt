/*
 * Collects each string from the flow into a TitleTextEmitter wrapping titleHolder, and suspends
 * until the flow completes.
 */
package app.payment

import spay.ui.TitleHolder

class CollectFlowBlock(
    private val flow: kotlinx.coroutines.flow.Flow<String>,
    private val titleHolder: TitleHolder
) {
    suspend operator fun invoke() {
        val collector = TitleTextEmitter(titleHolder)
        flow.collect(collector)
    }
}
