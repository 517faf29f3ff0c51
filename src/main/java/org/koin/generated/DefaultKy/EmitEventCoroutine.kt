/*
 * Emits the event into resolutionResult.state from a coroutine.
 */
package org.koin.generated.DefaultKy

suspend fun EmitEventCoroutine(
	resolutionResult: ResolutionResult,
	event: UiEvent,
) {
	resolutionResult.state.emit(event)
}
