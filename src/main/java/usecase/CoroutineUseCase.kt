/*
 * Base for use cases that run doInvoke on Dispatchers.Default and wrap the outcome in Either: a
 * returned value becomes Right, and a thrown Exception becomes Left.
 */
package usecase

import core.Either
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class CoroutineUseCase<in P : Any, R : Any> {

    open suspend operator fun invoke(params: P): Either<Exception, R> {
        return try {
            Either.Right(
                withContext(Dispatchers.Default) {
                    doInvoke(params)
                }
            )
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still cancels, rather than being returned
            // as a Left failure.
            if (e is CancellationException) throw e
            Either.Left(e)
        }
    }

    protected abstract suspend fun doInvoke(params: P): R
}
