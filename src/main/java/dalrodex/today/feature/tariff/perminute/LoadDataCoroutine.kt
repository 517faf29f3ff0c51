/*
 * Builds the per-minute Content state by starting every load with async in the caller's scope, so
 * they run concurrently, and only then awaiting them. The supercasco flag decides which insurance
 * load starts: the list or the catalog, never both. Failures unwrapped with getOrThrow, or thrown
 * by a load, escape invoke, so no partial Content is returned.
 */
package dalrodex.today.feature.tariff.perminute

import app.insurance.toCatalogModel
import app.insurance.toInsuranceList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Implements a suspend function type that takes a scope, so an instance can be passed wherever
 * such a function is expected.
 */
internal class LoadDataCoroutine(private val viewModel: PerMinuteTariffViewModel) :
    suspend (CoroutineScope) -> PerMinuteState.Content {

    override suspend operator fun invoke(scope: CoroutineScope): PerMinuteState.Content {
        val infoDeferred = scope.async { LoadAlteVelCoroutine(viewModel).invoke() }

        // Either the insurance list or the insurance catalog is loaded, depending on this flag
        val sydeRexAvailable = viewModel.isSupercascoEnabledUseCase.isSupercascoEnabled()
        val insurancesDeferred =
            if (!sydeRexAvailable) scope.async {
                LoadInsurancesCoroutine(viewModel).invoke()
            }
            else null

        val insurancesV2Deferred =
            if (sydeRexAvailable) scope.async {
                LoadInsurancesV2Coroutine(viewModel).invoke()
            }
            else null
        val loyaltyDeferred = scope.async { LoadInsuranceUrlsCoroutine(viewModel).invoke() }
        val carDeferred = scope.async { LoadCarCoroutine(viewModel).invoke() }
        val sydeRexDeferred = scope.async { LoadSydeRexAvailableCoroutine(viewModel).invoke() }

        // Insurance prices from the view model are applied to the tariff info before it enters the
        // state.
        val info = viewModel.applyInsurancePrices(infoDeferred.await())
        val insurances = insurancesDeferred?.await()?.getOrThrow()
            ?.toInsuranceList()
        // Null when the list branch was chosen, so the Content gets only one of insurances (empty
        // otherwise) or catalog.
        val catalog = insurancesV2Deferred?.await()?.getOrThrow()?.toCatalogModel()

        // Loyalty URLs and SydeRex availability are used as returned, with no getOrThrow.
        val insuranceUrls = loyaltyDeferred.await()
        val car = carDeferred.await().getOrThrow()
        val sydeRex = sydeRexDeferred.await()

        // Each freshly loaded Content starts with no toast exception.
        return PerMinuteState.Content(
            alteVel = info,
            insurances = insurances.orEmpty(),
            insuranceV2 = catalog,
            insuranceUrls = insuranceUrls,
            toastException = null,
            car = car,
            isSydeRexAvailable = sydeRex
        )
    }
}
