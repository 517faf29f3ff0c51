/*
 * Suspending block that collects the flow until it completes or the coroutine is cancelled,
 * handing each value to a CollectFlowCollector built on the fragment.
 */
package app.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import spay.ui.BnplAgreementFragment

internal class CollectFlowCoroutine3(private val flow: Flow<*>, private val callback: BnplAgreementFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) { flow.collect(CollectFlowCollector(callback)) }
}
