package app.support

import repository.ConfigRepository
import session.SessionIdUseCase

/** The support chat page, when the config enables it for the current session. */
data class SupportWebViewParams(val url: String)

class GetSupportWebViewParamsUseCase(
    private val configRepository: ConfigRepository,
    private val sessionIdUseCase: SessionIdUseCase,
) {
    /** Null without a session or when the config gives no support chat page. */
    suspend operator fun invoke(): SupportWebViewParams? {
        val sessionId = sessionIdUseCase.execute() ?: return null
        return configRepository.getSupportWebViewUrl(sessionId)?.let { SupportWebViewParams(it) }
    }
}
