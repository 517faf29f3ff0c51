/*
 * Logs the message of an exception from the socket events flow at error level, and emits nothing
 * to the collector.
 */
package ru.fendatia.cbr.internal.core.data.source.dynamic

import kotlinx.coroutines.flow.FlowCollector
import ru.fendatia.cbr.internal.core.FendatiaLogger
import ru.fendatia.cbr.internal.core.data.model.CBRMessage

/**
 * Logs errors thrown by the socket events flow.
 */
internal class SocketEventsErrorLogger :
  suspend (FlowCollector<CBRMessage.ServerMessage>, Throwable) -> Unit {

  override suspend fun invoke(collector: FlowCollector<CBRMessage.ServerMessage>, cause: Throwable) {
    // Only cause.message is logged, without the stack trace.
    FendatiaLogger.error("DataRepository", "socket flow exception: ${cause.message}")
  }
}
