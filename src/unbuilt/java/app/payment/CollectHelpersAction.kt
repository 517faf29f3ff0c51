/*
 * Collects the flow into a HelpersEmitter that forwards values to the fragment.
 */
package app.payment

import kotlinx.coroutines.flow.Flow
import spay.ui.HelpersFragment

class CollectHelpersAction(
    private val flow: Flow<Any?>,
    private val sink: HelpersFragment,
) {

    suspend operator fun invoke() {
        flow.collect(HelpersEmitter(sink))
    }
}
