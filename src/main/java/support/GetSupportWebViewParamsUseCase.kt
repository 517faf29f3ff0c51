package support

import repository.ConfigRepository
import session.SessionIdUseCase

/** The support chat page to open in a web view; null when the config has no enabled support chat. */
class GetSupportWebViewParamsUseCase(
    private val configRepository: ConfigRepository,
    private val sessionIdUseCase: SessionIdUseCase,
) {
    suspend operator fun invoke(): SupportWebViewParams? = getSupportWebViewParams()

    suspend fun getSupportWebViewParams(): SupportWebViewParams? =
        configRepository.getSupportWebViewUrl(sessionIdUseCase.execute().orEmpty())
            ?.let { SupportWebViewParams(url = it) }
}
