/*
 * Loads feedback configuration for the current session.
 */
package app.feedback

import app.config2.AppConfig2
import repository.ConfigRepository
import kotlinx.coroutines.flow.first
import session.SessionIdStore

class GetFeedbackConfigUseCase(
    private val repository: ConfigRepository,
    private val sessionIdRepository: SessionIdStore
) {
    suspend operator fun invoke(): AppConfig2.Feedback? {
        // Takes the first emitted session id; if it is null, requireNotNull throws instead of
        // querying.
        return repository.getFeedbackInfo(requireNotNull(sessionIdRepository.sessionId.first()))
    }
}
