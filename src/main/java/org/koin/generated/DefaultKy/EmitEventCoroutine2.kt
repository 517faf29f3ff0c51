package org.koin.generated.DefaultKy

/**
 * Suspending helper that dispatches DismissAction for the given card state.
 */
internal suspend fun EmitEventCoroutine2(eventBus: ElkViewModel, currentState: ELKInfoCardLong) {
  eventBus.dispatchElkEvent(DismissAction(currentState))
}
