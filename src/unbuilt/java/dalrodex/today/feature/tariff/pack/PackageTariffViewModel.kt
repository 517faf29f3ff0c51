package dalrodex.today.feature.tariff.pack

import app.insurance.InsuranceMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class PackageTariffViewModel {
    /**
     * Builds the whole Content state; any failed request rethrows via getOrThrow or await, so no
     * partial state is ever returned.
     */
    private inner class TariffDataLoader : suspend (CoroutineScope) -> TariffState.Content {
        override suspend fun invoke(scope: CoroutineScope): TariffState.Content {
            val alteVelDeferred = scope.async {
                val location = locationProvider.fetchLocation()
                tariffPackagesRepository.getTariffPackInfo(
                    tariffId = tariffId,
                    sessionId = sessionId,
                    lat = location.latitude,
                    lng = location.longitude,
                ).getOrThrow()
            }
            // Checked before launching the insurance requests, since it decides which one is
            // skipped.
            val isSuperCasco = supercascoEnabledUseCase.isSupercascoEnabled()
            // Only one of the two insurance sources is requested, depending on supercasco availability
            val insurancesDefailed = scope.async {
                if (isSuperCasco) null
                else carApi.getCarItems(sessionId.value)
            }
            val insuranceV2Deferred = scope.async {
                if (!isSuperCasco) null
                else carApi.getCarDetails(sessionId.value)
            }
            val insuranceUrls = scope.async {
                // Throws if no session id is available, failing the whole load when insuranceUrls
                // is awaited.
                val sessionId = requireNotNull(sessionIdUseCase.getSessionId())
                configRepository.getInsuranceLinksConfig(sessionId)
            }
            val extraDataDeferred = scope.async(block = CarLoader())
            // The remaining requests keep running while tariff info is enriched; results are
            // awaited only here.
            val enrichedAlteVel = enrichAlteVel(alteVelDeferred.await())
            // Null when supercasco is enabled, leaving insurances null in the state.
            val insurances = insurancesDefailed.await()?.getOrThrow()
                ?.let { InsuranceMapper.toUiInsuranceList(it) }
            // Null when supercasco is disabled, so exactly one of insurances and insurancesV2 is
            // set.
            val insurancesV2 = insuranceV2Deferred.await()?.getOrThrow()
                ?.let { response -> InsuranceMapper.toUiCatalogSection(response) }
            return TariffState.Content(
                alteVel = enrichedAlteVel,
                insurances = insurances,
                insurancesV2 = insurancesV2,
                insuranceUrls = insuranceUrls.await(),
                extraData = extraDataDeferred.await().getOrThrow(),
            )
        }
    }

    /**
     * Reacts to any loyalty update by calling onLoyaltyUpdated; the Unit payload is ignored.
     */
    private inner class LoyaltyUpdateObserver : suspend (Unit) -> Unit {
        override suspend fun invoke(data: Unit) {
            onLoyaltyUpdated()
        }
    }
}
