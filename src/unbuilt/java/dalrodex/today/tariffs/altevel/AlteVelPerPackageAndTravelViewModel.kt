/*
 * Holds screen state for a tariff package and its BririZa availability, changed only by ViewAction
 * values that reduce folds into a copied ViewState. subscribeToTariffStatus sends loading flags
 * and PACK-type tariff details from GetTariffStatusUseCase. checkBririZaFeatureAvailability asks
 * the config use case from viewModelScope. Three LiveData properties each map the state stream
 * through one nested selector object, so observers see a single field.
 */
package dalrodex.today.tariffs.altevel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import configfeatures.ConfigFeaturesAvailabilityUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import livedata.LiveDataTransformations
import rx.plusAssign
import tariffpackage.AlteVelPerPackage
import tariffstatus.GetTariffStatusUseCase
import tarifftype.TariffType
import app.viewmodel.BaseViewModel

class AlteVelPerPackageAndTravelViewModel(
    private val getTariffStatusUseCase: GetTariffStatusUseCase,
    private val configFeaturesAvailabilityUseCase: ConfigFeaturesAvailabilityUseCase
) : BaseViewModel<AlteVelPerPackageAndTravelViewModel.ViewState, AlteVelPerPackageAndTravelViewModel.ViewAction>(
    ViewState()
) {
    val loading: LiveData<Boolean>
        get() = ld2
    /**
     * Built once at construction from viewStateLiveData() and LoadingSelector; the loading getter
     * returns this same instance on every call.
     */
    private val ld2: LiveData<Boolean> = LiveDataTransformations.map(viewStateLiveData(), LoadingSelector)

    val alteVelPerPackage: LiveData<AlteVelPerPackage?>
        get() = ld3

    private val ld3: LiveData<AlteVelPerPackage?> = LiveDataTransformations.map(viewStateLiveData(), AlteVelPerPackageSelector)

    val bririZaAvailable: LiveData<Boolean>
        get() = ld4

    private val ld4: LiveData<Boolean> = LiveDataTransformations.map(viewStateLiveData(), RenewAvailableSelector)

    fun subscribeToTariffStatus(): Result<Unit> = kotlin.runCatching {
        // runCatching only catches exceptions thrown while the chain is built and subscribed; the
        // returned Result says nothing about later emissions. The subscription is kept in
        // disposables().
        disposables() += getTariffStatusUseCase.execute()
            .g0(Ei.a_2.b())
            .Q(Oh.a_2.a())
            .y { sendAction(ViewAction.Loading(isLoading = true)) }
            .z { sendAction(ViewAction.Loading(isLoading = false)) }
            .d0(
                { details ->
                    if (details.tariffType == TariffType.PACK) {
                        // Only PACK tariffs reach this point; for any other type nothing is sent,
                        // so alteVelPerPackage keeps its earlier value, which is null until a pack
                        // arrives.
                        val viewAction = ViewAction.PackageLoaded(
                            AlteVelPerPackage.from(details)
                        )
                        sendAction(viewAction)
                    }
                },
                NoOpErrorHandler
            )
    }

    /**
     * If isBririZaAvailable throws, no action is sent and availability stays at its previous
     * value, false by default.
     */
    fun checkBririZaFeatureAvailability(): Job = viewModelScope.launch {
        runCatching {
            // mapCatching below also turns an exception from sendAction into a failed Result,
            // which is then dropped.
            configFeaturesAvailabilityUseCase.isBririZaAvailable()
        }.mapCatching { enabled ->
            sendAction(ViewAction.BririZaAvailable(isBririZaAvailable = enabled))
        }
    }

    /**
     * Each action replaces one field through copy and keeps the rest. For example, from the
     * default state, Loading(true) gives isLoading true, alteVelPerPackage null and
     * isBririZaAvailable false.
     */
    override fun reduce(viewAction: ViewAction): ViewState =
        when (viewAction) {
            is ViewAction.Loading -> {
                currentState.copy(isLoading = viewAction.isLoading)
            }
            is ViewAction.PackageLoaded -> {
                currentState.copy(alteVelPerPackage = viewAction.alteVelPerPackage)
            }
            is ViewAction.BririZaAvailable -> {
                currentState.copy(isBririZaAvailable = viewAction.isBririZaAvailable)
            }
        }

    /**
     * These defaults form the initial state passed to BaseViewModel: not loading, no package,
     * BririZa unavailable.
     */
    data class ViewState(
        val isLoading: Boolean = false,
        val alteVelPerPackage: AlteVelPerPackage? = null,
        val isBririZaAvailable: Boolean = false
    ) : mvi.ViewState

    sealed class ViewAction : mvi.ViewAction {
        class Loading(val isLoading: Boolean) : ViewAction()
        class PackageLoaded(val alteVelPerPackage: AlteVelPerPackage) : ViewAction()
        class BririZaAvailable(val isBririZaAvailable: Boolean) : ViewAction()
    }

    // Errors of the tariff status stream are ignored.
    internal object NoOpErrorHandler : Function1<Throwable, Unit> {
        override fun invoke(e: Throwable) {}
    }

    internal object RenewAvailableSelector : Function1<ViewState, Boolean> {
        override fun invoke(viewState: ViewState): Boolean {
            return viewState.isBririZaAvailable
        }
    }

    internal object AlteVelPerPackageSelector : Function1<ViewState, AlteVelPerPackage?> {
        override fun invoke(viewState: ViewState): AlteVelPerPackage? {
            return viewState.alteVelPerPackage
        }
    }

    internal object LoadingSelector : Function1<ViewState, Boolean> {
        override fun invoke(viewState: ViewState): Boolean {
            return viewState.isLoading
        }
    }
}
