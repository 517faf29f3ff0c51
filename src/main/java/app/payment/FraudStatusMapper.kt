/*
 * Builds an Event flagged true whenever the error store's state is not NoErrorState.
 */
package app.payment

private suspend fun fraudStatusMapper(
    fraudStatus: ErrorStore,
): Event {
    return Event(fraudStatus.state !is NoErrorState)
}
