package app.payment

import kotlinx.coroutines.CoroutineDispatcher

/**
 * A use case of the payment SDK: [execute] runs it for its parameters on the dispatcher it is handed
 * (its subclasses switch to it themselves).
 */
abstract class StateUseCase {
    abstract suspend fun execute(params: Any?, dispatcher: CoroutineDispatcher): Any?
}
