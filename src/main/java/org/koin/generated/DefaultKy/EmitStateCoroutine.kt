/*
 * Wraps the given card in a DismissAction and dispatches it.
 */
package org.koin.generated.DefaultKy

suspend fun emitStateCoroutine(instance: ElkViewModel, value: InfoCardModel) {
  instance.dispatchElkEvent(DismissAction(value))
}
