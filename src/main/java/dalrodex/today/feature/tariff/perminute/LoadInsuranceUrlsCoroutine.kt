package dalrodex.today.feature.tariff.perminute

import app.config2.InsuranceLinksConfig

/** The per-minute sheet's insurance links from the config (written where `LoadDataCoroutine` calls it). */
internal class LoadInsuranceUrlsCoroutine(private val viewModel: PerMinuteTariffViewModel) {
    suspend operator fun invoke(): InsuranceLinksConfig? {
        // A missing session id throws here and makes the whole load fail.
        val sessionId = requireNotNull(viewModel.getSessionIdUseCase.execute())
        return viewModel.configRepository.getConfigInsuranceLinks(sessionId)
    }
}
