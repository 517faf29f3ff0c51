package ru.fendatia.cbr.internal.core.data.source.dynamic

import kotlinx.coroutines.flow.FlowCollector
import ru.fendatia.cbr.internal.core.data.model.CBRMessage

/**
 * Restarts the manual update loop when the socket events flow starts.
 */
internal class SocketEventsCompletionHandler(
  private val repository: DataRepositoryImpl,
) : suspend (FlowCollector<CBRMessage.ServerMessage>) -> Unit {

  /**
   * Runs when collection starts, so every new collection of the socket flow restarts the periodic
   * loop.
   */
  override suspend fun invoke(collector: FlowCollector<CBRMessage.ServerMessage>) {
    repository.restartManualUpdate()
  }
}
