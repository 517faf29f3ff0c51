/*
 * Waits two minutes, then launches a repository refresh in the given scope every two minutes until
 * that scope is no longer active.
 */
package ru.fendatia.cbr.internal.core.data.source.dynamic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ru.fendatia.cbr.internal.core.FendatiaLogger

/**
 * Periodically refreshes the repository data while the scope stays active.
 */
internal class RestartManualUpdateAction(
  private val repository: DataRepositoryImpl,
) : suspend (CoroutineScope) -> Unit {

  override suspend fun invoke(scope: CoroutineScope) {
    if (!scope.isActive) return

    delay(120_000L)

    while (true) {
      scope.ensureActive()

      FendatiaLogger.debug("DataRepository", "Manually updating data")

      // Launched as a child so the loop goes on without waiting for the refresh to finish.
      scope.launch { repository.refreshData(this) }

      if (!scope.isActive) break

      delay(120_000L)
    }
  }
}
