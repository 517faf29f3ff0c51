package app.payment

import ho.g_2
import spay.ui.HelpersFragment

suspend fun collectAndPersist(flow: g_2, component: HelpersFragment) {
    // Suspends until the flow completes, feeding each value to the card list emitter.
    flow.collect(CardListEmitter2(component))
}
