package dalrodex.today.splash

import kotlinx.coroutines.CoroutineScope

class FetchForceUpdateUrl(private val viewModel: SplashViewModel) : suspend (CoroutineScope) -> String? {
    /**
     * Any failure from getForceUpdateUrl becomes null, so callers cannot tell a failure from an absent URL.
     */
    override suspend operator fun invoke(scope: CoroutineScope): String? {
        return viewModel.forceUpdateRepository.getForceUpdateUrl().getOrNull()
    }
}
