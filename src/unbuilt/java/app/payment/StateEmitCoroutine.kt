/*
 * Hands the given error store to the screen state provider's update.
 */
package app.payment

suspend inline fun OrderScreenHandler.emitErrorState(source: ErrorStore) {
    screenStateProvider.update(source)
}
