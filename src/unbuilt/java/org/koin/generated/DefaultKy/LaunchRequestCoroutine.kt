/*
 * Launches ConfigEmitCoroutine for actionKey on the resolution's secondary dependency scope,
 * returning without awaiting it.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.launch

public suspend fun launchRequestCoroutine(store: StoreHolder, actionKey: String) {
  val resolution = store.appState as ResolutionResult
  (resolution.dependencies as LazyDependencies).secondary.launch(block = ConfigEmitCoroutine(resolution, actionKey))
}
