/*
 * When invoked, dispatches HideDelayData for the stored state, with zero delay, through the view
 * model.
 */
package org.koin.generated.DefaultKy

internal class EmitDelayedEventLambda(
  private val eventBus: ElkViewModel,
  private val state: ELKOfferMedium,
) : Function0<Unit> {
  override fun invoke() {
    eventBus.dispatchElkEvent(HideDelayData(state, delayMs = 0L))
  }
}
