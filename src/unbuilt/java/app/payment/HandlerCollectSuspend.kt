/*
 * Passes every flow value to HandlerCollector(handler), suspending until the flow completes or is
 * cancelled.
 */
package app.payment

import kotlinx.coroutines.flow.Flow
import spay.ui.HelpersFragment

suspend fun HandlerCollectSuspend(flow: Flow<Any>, handler: HelpersFragment) {
    flow.collect(
        collector = HandlerCollector(handler),
    )}
