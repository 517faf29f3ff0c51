/*
 * Coroutine block that, when run, emits a ClickELK event carrying ctaName into
 * owner.mutableEvents. The scope argument is not used.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope
import sid.sdk.elk.utils.events.ELKEvents

class ClickEventEmitter(
  val owner: ResolvedDependency2,
  val ctaName: String,
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(p1: CoroutineScope) {
    owner.mutableEvents.emit(ELKEvents.ClickELK(ctaName))
  }
}
