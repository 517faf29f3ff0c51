/*
 * Feeds each flow value to a CardListEmitter2 bound to the fragment.
 */
package app.payment

import kotlinx.coroutines.flow.Flow
import spay.ui.HelpersFragment

suspend fun collectAndPersist(flow: Flow<*>, component: HelpersFragment) {
    flow.collect(CardListEmitter2(component))
}
