/*
 * A suspending block that sends its stored request through the SendMediator, using the stored
 * dispatcher.
 */
package app.payment

import kotlinx.coroutines.CoroutineDispatcher

private class SuspendInvokeLambda(
	private val sender: SendMediator,
	private val request: RequestModel,
	private val session: CoroutineDispatcher
) : suspend () -> Unit {

	override suspend fun invoke() {
		sender.send(request, session)
	}

}
