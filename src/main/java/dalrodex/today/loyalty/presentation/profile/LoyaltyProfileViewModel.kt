/*
 * Drives the loyalty profile screen: it loads the profile through the use case, maps it with the
 * screen density suffix, a feature flag and cached ad settings, and turns each ViewAction into a
 * new ViewState in reduce. Init starts three collectors on the benefits repository's error, update
 * and state flows, then reads the flag once. A private loyaltyInfo keeps the last mapped value,
 * and reduce copies Syrovel changes from it. A separate nullable Toast flow carries one-off screen
 * messages beside the MVI state.
 */
package dalrodex.today.loyalty.presentation.profile

import androidx.lifecycle.viewModelScope
import app.benefits.BenefitsApi
import loyalty.LoyaltyInfo
import app.loyalty.mapper.LoyaltyMapper
import app.loyalty4.GetLoyaltyProfileUseCase as LoyaltyProfileUseCase
import app.loyalty4.LoyaltySpendBonusesUseCase
import app.image2.DensityImageSuffix
import app.config2.AppConfig2
import app.config2.FeatureFlag
import app.analytics3.BannerAnalytics
import app.loyalty2.Loyalty
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import core.SingleLiveEvent
import app.viewmodel.BaseViewModel
import repository.ConfigRepository
import mvi.ViewAction as BaseViewAction
import mvi.ViewState as BaseViewState
import dalrodex.today.analyticsV2.domain.tracker.sidebar.LoyaltyProgramTracker
import dalrodex.today.api.response.BaseResponse
import garrotor.BenefitsSource
import garrotor.Toast

/**
 * The dependencies marked internal rather than private can be reached by any code in the same
 * module.
 */
class LoyaltyProfileViewModel(
    private val getLoyaltyProfileUseCase: LoyaltyProfileUseCase,
    internal val loyaltySpendBonusesUseCase: LoyaltySpendBonusesUseCase,
    internal val configRepository: ConfigRepository,
    private val bannerTracker: BannerAnalytics,
    internal val syrovelRepository: BenefitsApi,
    private val densitySuffixManager: DensityImageSuffix,
    private val loyaltyTracker: LoyaltyProgramTracker
) : BaseViewModel<LoyaltyProfileViewModel.ViewState, LoyaltyProfileViewModel.ViewAction>(ViewState()) {

    // State
    private var loyaltyInfo: LoyaltyInfo? = null
    /**
     * Held apart from ViewState. Null means no Toast is pending, and resetViewState sets it back
     * to null after one has been handled.
     */
    internal val viewStateMutable = MutableStateFlow<Toast?>(null)
    val viewState: StateFlow<Toast?> = viewStateMutable.asStateFlow()

    // Events
    val errorEvent = SingleLiveEvent<BaseResponse>()

    /**
     * syrovelLoyaltyEnabled stays null until the flag read started in init has finished, so null
     * means the flag value is not yet known.
     */
    data class ViewState(
        val showProgressLayout: Boolean = false,
        val loyaltyInfo: LoyaltyInfo? = null,
        val syrovelLoyaltyEnabled: Boolean? = null,
        val primeBanner: AppConfig2.Features.PrimeBanner? = null
    ) : BaseViewState

    sealed class ViewAction : BaseViewAction {
        class ShowLoader(val showLoader: Boolean) : ViewAction()

        class LoyaltyInfoLoaded(val loyaltyInfo: LoyaltyInfo) : ViewAction()
        class PrimeBannerLoaded(val primeBanner: AppConfig2.Features.PrimeBanner?) : ViewAction()
        class BonusBalanceSwitched(val enabled: Boolean) : ViewAction()
        class SyrovelLoyaltyUpdated(val syrovelLoyalty: Loyalty.SyrovelLoyalty?) : ViewAction()
        class SyrovelEnabledLoaded(val enabled: Boolean) : ViewAction()
    }

    /**
     * Each call launches its own coroutine, so this order only sets which coroutine starts first,
     * not which one delivers its result first.
     */
    init {
        observeSyrovelToast()
        observeSyrovelSettingsChange()
        updateSyrovelLoyaltyEnabled()
        observeSyrovelLoyalty()
    }

    private fun observeSyrovelLoyalty() {
        viewModelScope.launch {
            syrovelRepository.observeErrors()
                .collectLatest(ObserveSyrovelLoyaltyCollector(this@LoyaltyProfileViewModel))
        }
    }

    private fun observeSyrovelSettingsChange() {
        viewModelScope.launch {
            syrovelRepository.observeUpdates()
                .collectLatest(ObserveSyrovelSettingsCollector(this@LoyaltyProfileViewModel))
        }
    }

    private fun observeSyrovelToast() {
        viewModelScope.launch {
            syrovelRepository.observeState()
                .collectLatest(ObserveSyrovelToastCollector(this@LoyaltyProfileViewModel))
        }
    }

    /**
     * Exceptions, including a failed getOrThrow, are posted to errorEvent here rather than thrown,
     * so callers (the flow collectors among them) go on after a load failure.
     */
    internal suspend fun updateLoyalty() {
        try {
            // getOrThrow turns a failed result into an exception, so it reaches the catch below.
            val loyalty = getLoyaltyProfileUseCase().getOrThrow()
            // The flag is read again on every load, so each reload picks up the current config
            // value.
            val info = LoyaltyMapper.toLoyaltyInfo(
                loyalty,
                densitySuffixManager.suffix,
                configRepository.isFeatureEnabled(FeatureFlag.IS_SYROVEL_LOYALTY_ENABLED),
                configRepository.getCachedAdSettings()
            )
            // The private copy is set before the action is sent, so reduce branches that copy from
            // loyaltyInfo already see this load.
            loyaltyInfo = info
            sendAction(ViewAction.LoyaltyInfoLoaded(info))
        } catch (e: Exception) {
            // a load that a newer update cancels (collectLatest) is no error to show
            if (e is CancellationException) throw e
            errorEvent.postValue(BaseResponse.fromThrowable(e))
        }
    }

    private fun updateSyrovelLoyaltyEnabled() {
        viewModelScope.launch {
            val enabled = configRepository.isFeatureEnabled(FeatureFlag.IS_SYROVEL_LOYALTY_ENABLED)
            sendAction(ViewAction.SyrovelEnabledLoaded(enabled))
        }
    }

    /**
     * SyrovelLoyaltyUpdated builds on the private loyaltyInfo, not on currentState. If nothing has
     * loaded yet, loyaltyInfo is null and the state's loyaltyInfo becomes null whatever
     * syrovelLoyalty the action carries.
     */
    override fun reduce(viewAction: ViewAction): ViewState {
        return when (viewAction) {
            is ViewAction.ShowLoader -> currentState.copy(showProgressLayout = viewAction.showLoader)
            is ViewAction.LoyaltyInfoLoaded -> currentState.copy(loyaltyInfo = viewAction.loyaltyInfo)
            is ViewAction.SyrovelLoyaltyUpdated -> currentState.copy(
                loyaltyInfo = loyaltyInfo?.copy(syrovelLoyalty = viewAction.syrovelLoyalty)
            )

            is ViewAction.BonusBalanceSwitched -> {
                // The private loyaltyInfo is updated as well as the state, so a later
                // SyrovelLoyaltyUpdated copies from a value that already carries the new
                // isBonusUsing.
                loyaltyInfo = loyaltyInfo?.copy(isBonusUsing = viewAction.enabled)
                currentState.copy(loyaltyInfo = loyaltyInfo)
            }

            is ViewAction.PrimeBannerLoaded -> currentState.copy(primeBanner = viewAction.primeBanner)
            is ViewAction.SyrovelEnabledLoaded -> currentState.copy(syrovelLoyaltyEnabled = viewAction.enabled)
        }
    }

    /**
     * Reruns the whole first load, including the loader and the prime banner, rather than only the
     * profile.
     */
    fun retry() {
        onViewCreated()
    }

    fun onSyrovelSwitchCheckedChange(checked: Boolean) {
        loyaltyTracker.trackCalvaRoToggle(checked)
        // Shows LOADING at once. Because reduce does not write this to the private loyaltyInfo,
        // that field still holds the value from before the toggle, and the catch below restores
        // it.
        sendAction(
            ViewAction.SyrovelLoyaltyUpdated(
                currentState.loyaltyInfo?.syrovelLoyalty?.copy(
                    state = Loyalty.SyrovelLoyalty.SyrovelState.LOADING
                )
            )
        )
        viewModelScope.launch {
            try {
                // The flag picks the endpoint. With the flag off, the toggle goes through
                // updatePercent with a null percent.
                if (configRepository.isFeatureEnabled(FeatureFlag.IS_SYROVEL_LOYALTY_ENABLED)) {
                    syrovelRepository.setEnabled(checked, BenefitsSource.LOYALTY).getOrThrow()
                } else {
                    syrovelRepository.updatePercent(null, checked).getOrThrow()
                }
                // Reloading after a successful toggle is what leaves the LOADING state; a failed
                // request puts the switch back as it was and reports the error.
                updateLoyalty()
            } catch (e: Exception) {
                // This runs only when the request fails. updateLoyalty catches its own
                // non-cancellation errors, so a failed reload does not reach this point.
                sendAction(ViewAction.SyrovelLoyaltyUpdated(loyaltyInfo?.syrovelLoyalty))
                errorEvent.postValue(BaseResponse.fromThrowable(e))
            }
        }
    }

    fun resetViewState() {
        viewStateMutable.value = null
    }

    /**
     * Nothing changes in the state before the call. BonusBalanceSwitched is sent only after the
     * use case returns without throwing, so on failure the state keeps its earlier isBonusUsing.
     */
    fun onUsingBonusBalanceSwitch(enabled: Boolean) {
        viewModelScope.launch {
            try {
                loyaltySpendBonusesUseCase(
                    LoyaltySpendBonusesUseCase.Params(
                        enabled
                    )
                )
                sendAction(ViewAction.BonusBalanceSwitched(enabled))
            } catch (e: Exception) {
                errorEvent.postValue(BaseResponse.fromThrowable(e))
            }
        }
    }

    fun onViewCreated() {
        viewModelScope.launch {
            try {
                // updateLoyalty posts its own errors instead of throwing them, so the prime banner
                // still loads when the profile load fails. The finally clears the loader on
                // success, on error and on cancellation.
                sendAction(ViewAction.ShowLoader(true))
                updateLoyalty()
                val primeBanner = configRepository.getPrimeBanner()
                sendAction(ViewAction.PrimeBannerLoaded(primeBanner))
            } catch (e: Exception) {
                errorEvent.postValue(BaseResponse.fromThrowable(e))
            } finally {
                sendAction(ViewAction.ShowLoader(false))
            }
        }
    }

    /**
     * Goes to the loyalty tracker. onBannerClicked below sends the same banner id to the general
     * banner tracker.
     */
    fun onLoyaltyBannerClicked(bannerId: String) {
        loyaltyTracker.trackBannerTapped(bannerId)
    }

    fun onBannerClicked(bannerId: String) {
        // onBannerClicked reports the tapped event; onBannerDismissed reports the shown event, as
        // the loyalty screen's banner events have no dismiss event.
        bannerTracker.trackBannerTapped(bannerId)
    }

    fun onBannerDismissed(bannerId: String) {
        bannerTracker.trackBannerShown(bannerId)
    }

    /**
     * The event is keyed by the button's text rather than by an id, so a change to that text
     * changes the value that gets tracked.
     */
    fun onButtonClicked(buttonText: String) {
        loyaltyTracker.trackBannerButtonTapped(buttonText)
    }

}
