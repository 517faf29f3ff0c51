/*
 * Suspend step that calls manager.bind with params and the dispatcher stored as scope.
 */
package app.payment

class PaymentStepLambda(
    val manager: PayBindingService,
    val params: OrderRequest,
    val scope: kotlinx.coroutines.CoroutineDispatcher
) : suspend () -> Unit {
    override suspend fun invoke() {
        manager.bind(params, scope)
    }
}
