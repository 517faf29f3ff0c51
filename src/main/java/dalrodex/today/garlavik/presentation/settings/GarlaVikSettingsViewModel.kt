/*
 * Holds the state of a settings screen with a choice of percent and an on/off switch: it loads the
 * settings from BenefitsApi, lets the user edit a local copy and saves that copy back. State
 * changes are sent as actions through sendAction and applied in reduce, which copies ViewState
 * with either a new loader flag or new SyrovelSettings. Loading must come first, because the edit,
 * save and tracking methods read garlaVikSettingsData and do nothing while it is null. A failure
 * turns the loader off and is posted once through errorEvents, while loadingEvents reports whether
 * a save succeeded. The isSwitcherHidden flag picks which of the two trackers gets each analytics
 * event.
 */
package dalrodex.today.garlavik.presentation.settings

import androidx.lifecycle.viewModelScope
import app.benefits.BenefitsApi
import core.SingleLiveEvent
import penalty.entry.EntryPoint
import kotlinx.coroutines.launch
import mvi.ViewAction as BaseViewAction
import mvi.ViewState as BaseViewState
import garrotor.BonusMode
import garrotor.SyrovelSettings
import app.badge.TariffKind
import screen.analytics.CalvaRoInitSettingsScreenTracker as SberThanksInitSettingsScreenTracker
import screen.analytics.CalvaRoSettingsScreenTracker as SberThanksSettingsScreenTracker
import app.viewmodel.BaseViewModel
import dalrodex.today.analyticsV2.data.model.FlowScreenType
import dalrodex.today.api.response.BaseResponse

class GarlaVikSettingsViewModel(
    private val syrovelRepository: BenefitsApi,
    private val calvaRoSettingsScreenTracker: SberThanksSettingsScreenTracker,
    private val calvaRoInitSettingsScreenTracker: SberThanksInitSettingsScreenTracker
) : BaseViewModel<GarlaVikSettingsViewModel.ViewState, GarlaVikSettingsViewModel.GarlaVikSettingsViewAction>(ViewState()) {

    /**
     * Receives one BaseResponse per failed load or save, built from the thrown exception in
     * handleError.
     */
    val errorEvents = SingleLiveEvent<BaseResponse>()
    /**
     * Set to true after the API accepts a save and to false after a failed one; loading settings
     * never sets it.
     */
    val loadingEvents = SingleLiveEvent<Boolean>()

    fun trackScreenOpened(flow: FlowScreenType) {
        calvaRoInitSettingsScreenTracker.trackMoreTapped(flow)
    }

    /**
     * Returns null and tracks nothing while no settings are loaded; otherwise the selected title
     * goes to the init tracker when the switcher is hidden, else to the settings tracker.
     */
    fun trackSettingsSaved(isSwitcherHidden: Boolean, flow: FlowScreenType): Unit? =
        currentState.garlaVikSettingsData?.let {
            if (isSwitcherHidden)
                calvaRoInitSettingsScreenTracker.trackStatusChanged(flow = flow, status = it.selectedPercentTitle)
            else
                calvaRoSettingsScreenTracker.trackStatusChanged(flow = flow, status = it.selectedPercentTitle)
        }

    /**
     * Changes only the local state, and nothing reaches the API until
     * onSaveGarlaVikSettingsClicked; it is ignored while no settings are loaded.
     */
    fun updateSelectedOffer(id: String, title: String?) {
        val settings = currentState.garlaVikSettingsData ?: return
        val updatedSettings = settings.copy(
            selectedPercentId = id,
            selectedPercentTitle = title
        )
        sendAction(GarlaVikSettingsViewAction.UpdateSettings(updatedSettings))
    }

    fun onSwitcherChanged(flow: FlowScreenType, enabled: Boolean) {
        val settings = currentState.garlaVikSettingsData ?: return
        // The toggle is tracked only when settings exist, and before the state update.
        calvaRoSettingsScreenTracker.trackSwitcherToggled(flow, enabled)
        sendAction(
            GarlaVikSettingsViewAction.UpdateSettings(
                settings.copy(enabled = enabled)
            )
        )
    }

    fun onSaveGarlaVikSettingsClicked(flow: FlowScreenType, isSwitcherHidden: Boolean) {
        viewModelScope.launch {
            try {
                sendAction(GarlaVikSettingsViewAction.ShowLoader(true))
                // Returning here still runs finally, so the loader is hidden even when there is
                // nothing to save.
                val state = currentState.garlaVikSettingsData ?: return@launch
                trackSettingsShown(state, flow, isSwitcherHidden)
                // getOrThrow turns a failed result into an exception that is caught below, so the
                // next line runs only on success.
                syrovelRepository.updatePercent(state.selectedPercentId, state.enabled).getOrThrow()
                loadingEvents.value = true
            } catch (e: Exception) {
                // The error event is posted once, by handleError.
                loadingEvents.value = false
                handleError(e)
            } finally {
                // On failure handleError has already hidden the loader; this repeats it on every
                // path.
                sendAction(GarlaVikSettingsViewAction.ShowLoader(false))
            }
        }
    }

    /**
     * Same as onViewCreated under another name; each call starts a new fetch.
     */
    fun loadSettingsAsync(
        flow: FlowScreenType,
        isSwitcherHidden: Boolean,
        carId: String?,
        offerId: String?,
        tariffType: TariffKind?,
        tariffPackageId: String?
    ) = onViewCreated(flow, isSwitcherHidden, carId, offerId, tariffType, tariffPackageId)

    fun onViewCreated(
        flow: FlowScreenType,
        isSwitcherHidden: Boolean,
        carId: String?,
        offerId: String?,
        tariffType: TariffKind?,
        tariffPackageId: String?
    ) = viewModelScope.launch {
        try {
            sendAction(GarlaVikSettingsViewAction.ShowLoader(true))
            val settings = syrovelRepository.fetchSyrovelSettings(
                source = flow.getFlowTitle(),
                sourceId = carId,
                offerId = offerId,
                syrovelTariffType = tariffType?.mapTariffType(),
                tariffPackageId = tariffPackageId
            ).getOrThrow()
            // Replaces the whole settings object, so any unsaved local edits to the percent or
            // switch are dropped.
            sendAction(GarlaVikSettingsViewAction.UpdateSettings(settings))
            trackBalanceShown(flow, isSwitcherHidden, settings.balance)
        } catch (e: Exception) {
            handleError(e)
        } finally {
            sendAction(GarlaVikSettingsViewAction.ShowLoader(false))
        }
    }

    private fun TariffKind.mapTariffType() = when (this) {
        TariffKind.MINUTE -> BonusMode.MINUTE
        TariffKind.FIXED -> BonusMode.FIXED
        TariffKind.PACK -> BonusMode.PACK
    }

    /**
     * Any flow other than these five maps to null, so the request carries no source.
     */
    private fun FlowScreenType.getFlowTitle() = when (this) {
        FlowScreenType.PROFILE -> EntryPoint.PROFILE.value
        FlowScreenType.BONUS_PURCHASE -> EntryPoint.BALANCE.value
        FlowScreenType.BOOKING -> EntryPoint.CAR_PREVIEW.value
        FlowScreenType.PAY_OFF_DEBT -> EntryPoint.DEBT.value
        FlowScreenType.PENALTY -> EntryPoint.PENALTY.value
        else -> null
    }

    private fun handleError(e: Exception) {
        sendAction(GarlaVikSettingsViewAction.ShowLoader(false))
        onError(e)
        errorEvents.value = BaseResponse.fromThrowable(e)
    }

    private fun trackBalanceShown(flow: FlowScreenType, isSwitcherHidden: Boolean, balance: Int) {
        if (isSwitcherHidden) {
            calvaRoInitSettingsScreenTracker.trackBalanceShown(flow, balance)
        } else {
            calvaRoSettingsScreenTracker.trackBalanceShown(flow, balance)
        }
    }

    /**
     * When every percent option is disabled, the switcher-open event goes to the settings tracker
     * even if the switcher is hidden.
     */
    private fun trackSettingsShown(state: SyrovelSettings, flow: FlowScreenType, isSwitcherHidden: Boolean) {
        if (state.percents.any { !it.disabled }) {
            if (isSwitcherHidden) {
                calvaRoInitSettingsScreenTracker.trackStatusShown(flow, state.selectedPercentTitle)
            } else {
                calvaRoSettingsScreenTracker.trackStatusShown(flow, state.selectedPercentTitle)
            }
        } else {
            calvaRoSettingsScreenTracker.trackSwitcherOpen(flow)
        }
    }

    override fun reduce(viewAction: GarlaVikSettingsViewAction): ViewState {
        return when (viewAction) {
            is GarlaVikSettingsViewAction.ShowLoader -> currentState.copy(
                showProgressLayout = viewAction.showLoader
            )

            is GarlaVikSettingsViewAction.UpdateSettings -> currentState.copy(
                garlaVikSettingsData = viewAction.settings
            )
        }
    }

    sealed class GarlaVikSettingsViewAction : BaseViewAction {
        class UpdateSettings(
            val settings: SyrovelSettings
        ) : GarlaVikSettingsViewAction()

        class ShowLoader(val showLoader: Boolean) : GarlaVikSettingsViewAction()
    }

    data class ViewState(
        val showProgressLayout: Boolean = false,
        val garlaVikSettingsData: SyrovelSettings? = null
    ) : BaseViewState
}
