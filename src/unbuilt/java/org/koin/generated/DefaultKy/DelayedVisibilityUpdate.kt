/*
 * Waits 300 ms, then, only when expanded, dispatches EnabledStateIntent or DisabledStateIntent
 * with callbacks, chosen by the PartnerProperty's enabled flag. When collapsed, nothing is
 * dispatched.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun ElkViewModel.delayedVisibilityUpdate(
  expanded: Boolean,
  callbacks: ElkDataModel,
  stateHolder: m3.c2_2<*>,
) {
  delay(300)
  // The continuation is never resumed, so this stays suspended until cancelled.
  suspendCancellableCoroutine<Unit> {
    // stateHolder.value must be a PartnerProperty or the cast throws.
    if (expanded && (stateHolder.value as PartnerProperty).enabled) {
      dispatch(EnabledStateIntent(callbacks))
    } else if (expanded && !(stateHolder.value as PartnerProperty).enabled) {
      dispatch(DisabledStateIntent(callbacks))
    }
  }
}
