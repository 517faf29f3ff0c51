/*
 * Runs the use case with fixed sync params on the given dispatcher, returning its result.
 */
package app.payment

internal class PaymentSyncAction(
    private val useCase: StateUseCase,
    private val params: PaymentSyncParams,
    private val dispatcher: kotlinx.coroutines.CoroutineDispatcher
) {

    suspend operator fun invoke() = useCase.execute(params, dispatcher)
}
