package ru.fendatia.cbr.internal.core.data.source.dynamic

import kotlinx.coroutines.flow.FlowCollector
import ru.fendatia.cbr.internal.core.data.model.CBRMessage

/**
 * Cancels the manual update job once the socket events flow completes.
 */
internal class SocketEventsCancelHandler(
  private val repository: DataRepositoryImpl,
) : suspend (FlowCollector<CBRMessage.ServerMessage>, Throwable?) -> Unit {

  /**
   * Runs on normal completion, failure or cancellation alike; a null job means there is nothing to
   * cancel.
   */
  override suspend fun invoke(collector: FlowCollector<CBRMessage.ServerMessage>, cause: Throwable?) {
    repository.job?.cancel()
  }
}
