/*
 * Pushes a single null value through the given mapper's emit.
 */
package app.payment

private suspend fun emitContinuation4(mapper: OrderScreenModeMapper) = mapper.emit(null)
