/*
 * Feeds each state-flow value to a CardEventEmitter around the fragment, suspending until
 * cancelled.
 */
package app.payment

import kotlinx.coroutines.flow.StateFlow
import spay.ui.NoCardFragment

internal suspend fun collectNoCardState(flow: StateFlow<Any?>, noCardFragment: NoCardFragment) {
    flow.collect(CardEventEmitter(noCardFragment))
}
