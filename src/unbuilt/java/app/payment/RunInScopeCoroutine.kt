/*
 * Suspending block that builds an OrderStateFlowBlock from the order view model, the optional
 * request and the dispatcher, then passes it to G.
 */
package app.payment

import kotlinx.coroutines.CoroutineDispatcher
import ho.G

internal class RunInScopeCoroutine(
    private val repository: OrderViewModel,
    private val request: OrderScreenRequest?,
    private val scope: CoroutineDispatcher
) : suspend () -> Unit {
    override suspend fun invoke() {
        // The built flow is not collected here.
        G(OrderStateFlowBlock(repository, request, scope, null))
    }
}
