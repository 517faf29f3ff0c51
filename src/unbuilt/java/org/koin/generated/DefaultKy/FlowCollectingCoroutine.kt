/*
 * Collects the owner's flow into a FlowValueCollector for the same owner and suspends until the
 * flow ends or is cancelled.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

class FlowCollectingCoroutine(
  val `$owner`: ViewModelOwner
) : suspend (CoroutineScope) -> Unit {
  public override suspend fun invoke(scope: CoroutineScope) {
    `$owner`.flowOwner.flow.collect(FlowValueCollector(`$owner`))
  }
}
