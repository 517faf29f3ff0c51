/*
 * Suspend block that collects flow into the screen host through ScreenHostCollector until the flow
 * completes; the scope argument is unused.
 */
package app.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import spay.ui.ScreenHost

class SecondaryCollectLambda(
    val flow: Flow<*>,
    val collector: ScreenHost
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        flow.collect(ScreenHostCollector(collector))
    }
}
