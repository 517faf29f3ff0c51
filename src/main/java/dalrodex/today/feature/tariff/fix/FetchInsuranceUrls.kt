/*
 * Fetches the insurance links config for the current session; the session id from the view model's
 * use case must be non-null.
 */
package dalrodex.today.feature.tariff.fix

import app.config2.InsuranceLinksConfig
import kotlinx.coroutines.CoroutineScope

/**
 * Implements a suspend function type so an instance can be passed directly as an async block.
 */
internal class FetchInsuranceUrls(
    private val viewModel: MelleVioViewModel,
) : suspend (CoroutineScope) -> InsuranceLinksConfig? {
    override suspend fun invoke(scope: CoroutineScope): InsuranceLinksConfig? =
        viewModel.configRepository.getConfigInsuranceLinks(requireNotNull(viewModel.getSessionIdUseCase.execute()))
}
