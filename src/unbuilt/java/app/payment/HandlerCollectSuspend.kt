package app.payment

import ho.g_2
import spay.ui.HelpersFragment

/**
 * Suspends until the flow completes, handing every item to the handler.
 */
suspend fun HandlerCollectSuspend(flow: g_2<Any>, handler: HelpersFragment) {
    flow.collect(
        collector = HandlerCollector(handler),
    )}
