/*
 * Handles one server message from the socket: each kind may store a new session token, start a
 * background refresh or reconnect on the repository's scope and dispatcher, and restart the manual
 * update loop.
 */
package ru.fendatia.cbr.internal.core.data.source.dynamic

import kotlinx.coroutines.launch
import ru.fendatia.cbr.internal.core.FendatiaLogger
import ru.fendatia.cbr.internal.core.data.model.CBRMessage

/**
 * Reacts to server messages received over the socket.
 */
internal class SocketEventsCollector(
  private val repository: DataRepositoryImpl,
) : suspend (CBRMessage.ServerMessage) -> Unit {

  override suspend fun invoke(message: CBRMessage.ServerMessage) {
    FendatiaLogger.debug("DataRepository", "Socket event ${message.kind}: $message")

    when (message) {
      is CBRMessage.ServerMessage.Refresh -> {
        // A null payload or token leaves the stored session unchanged.
        message.payload
          ?.sessionToken
          ?.let(repository.sessionStore::update)

        // Launched rather than awaited, so handling returns before the refresh completes.
        repository.scope.launch(repository.dispatcher) {
          repository.refreshData(this)
        }
      }

      is CBRMessage.ServerMessage.Disconnect -> {
        // Reads token, unlike the sessionToken field used for Refresh.
        message.payload
          ?.token
          ?.let(repository.sessionStore::update)

        repository.scope.launch(repository.dispatcher) {
          repository.refreshData(this)
        }

        repository.restartManualUpdate()
      }

      is CBRMessage.ServerMessage.Reconnect -> {
        message.payload
          ?.token
          ?.let(repository.sessionStore::update)

        repository.scope.launch(repository.dispatcher) {
          repository.reconnect(this)
        }

        repository.restartManualUpdate()
      }

      is CBRMessage.ServerMessage.Restart -> {
        repository.restartManualUpdate()
      }

      is CBRMessage.ServerMessage.Ignored -> Unit

      else -> {
        // Any other message kind is only logged and dropped, with no repository change.
        FendatiaLogger.debug("DataRepository", "event dropped")
      }
    }
  }
}
