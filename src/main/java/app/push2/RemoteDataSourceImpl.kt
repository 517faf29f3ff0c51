/*
 * Implements PushRepository by running the RemoteApi call on the injected dispatcher, not the
 * caller's context; exceptions from the call reach the caller.
 */
package app.push2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RemoteDataSourceImpl(
    private val service: RemoteApi,
    private val dispatcher: CoroutineDispatcher
) : PushRepository {

    override suspend fun sendError() = withContext(dispatcher) {
        service.sendError()
    }
}
