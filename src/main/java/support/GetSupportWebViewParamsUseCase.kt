package support

import kotlinx.coroutines.flow.first
import repository.ConfigRepository
import session.SessionIdStore

/**
 * The support web page for the current session; null without a session or when the config names none.
 */
class GetSupportWebViewParamsUseCase(
    private val configRepository: ConfigRepository,
    private val sessionIdStore: SessionIdStore,
) {
    suspend operator fun invoke(): SupportWebViewParams? {
        val sessionId = sessionIdStore.sessionId.first().ifEmpty { return null }
        return configRepository.getSupportWebViewUrl(sessionId)?.let(::SupportWebViewParams)
    }

    suspend fun getSupportWebViewParams(): SupportWebViewParams? = invoke()
}
