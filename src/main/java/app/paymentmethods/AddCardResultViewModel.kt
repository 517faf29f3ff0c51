/*
 * Backs the add-card result screen. Each navigation argument is read lazily from the
 * SavedStateHandle by decoding AddCardResultRoute. On creation, a coroutine in viewModelScope
 * works out whether settings are available from a feature flag and the acquiring type. It then
 * publishes Content to uiState, notifies the payment methods repository when the bind succeeded,
 * and reports the result to analytics. The screen reads the route values through the getters and
 * calls buildTrackingEvent when a button is tapped.
 */
package app.paymentmethods

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import repository.ConfigRepository
import app.config2.FeatureFlag
import app.paymentmethod.analytics.PaymentMethodAnalytics
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import paymentmethod.repository.PaymentMethodsRepository
import dalrodex.today.feature.paymentmethod.analytic.FlowScreenTypeForPayment
import dalrodex.today.feature.paymentmethod.model.SberAcquiringType
import dalrodex.today.feature.paymentmethod.screen.AddCardResultRoute

class AddCardResultViewModel  (
    private val paymentMethodsRepository: PaymentMethodsRepository,
    private val configRepository: ConfigRepository,
    private val analyticsTracker: PaymentMethodAnalytics,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    /**
     * Holds the route's success flag, not a config value. It feeds bindCardSuccess, the repository
     * notification and both analytics calls.
     */
    private val syrovelEnabled: Lazy<Boolean> = lazy { loadSyrovelEnabled(savedStateHandle) }
    /**
     * Each lazy decodes the route on its first read only, so repeated reads of the same property
     * reuse the decoded value.
     */
    private val sberAcquiringType: Lazy<SberAcquiringType> = lazy { loadSberAcquiringType(savedStateHandle) }
    private val flowScreenType: Lazy<FlowScreenTypeForPayment> = lazy { loadFlowScreenType(savedStateHandle) }
    private val title: Lazy<String?> = lazy { loadTitle(savedStateHandle) }
    private val description: Lazy<String?> = lazy { loadDescription(savedStateHandle) }
    /**
     * Starts at Initial so collectors have a value before the launched coroutine assigns Content.
     */
    private val mutableState: MutableStateFlow<AddCardResultState> = MutableStateFlow(AddCardResultState.Initial.instance)
    val uiState: StateFlow<AddCardResultState> = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            // Settings are offered only for Syrovel acquiring while the loyalty feature flag is off
            val settingsAvailable = !(configRepository.isFeatureEnabled(FeatureFlag.IS_SYROVEL_LOYALTY_ENABLED) || sberAcquiringType.value != SberAcquiringType.SYROVEL)
            val currentState = AddCardResultState.Content(
                settingsAvailable, syrovelEnabled.value,
                title.value, description.value
            )
            // Assigned before the repository notification and the analytics call, so collectors
            // get Content first.
            mutableState.value = currentState
            // Only a successful bind tells the repository that the cards changed.
            if (syrovelEnabled.value) {
                paymentMethodsRepository.notifyCardsChanged()
            }
            analyticsTracker.trackCardBindResult(
                syrovelEnabled.value,
                flowScreenType.value
            )
        }
    }

    fun getFlowScreenType(): FlowScreenTypeForPayment {
        return flowScreenType.value
    }

    fun getTitleValue(): String? {
        return title.value
    }

    fun getDescriptionValue(): String? {
        return description.value
    }

    /**
     * Returns the tracker's Job unchanged. It uses the same lazy success flag and flow screen type
     * as the result event sent from init.
     */
    fun buildTrackingEvent(): Job {
        return analyticsTracker.trackCardBindOutcomeButtonTapped(
            syrovelEnabled.value,
            flowScreenType.value
        )
    }

    /**
     * Every loader decodes the whole route again. Each is called once, through its own lazy
     * property.
     */
    private fun loadTitle(savedStateHandle: SavedStateHandle): String? {
        return savedStateHandle.toRoute<AddCardResultRoute>().title
    }

    private fun loadSberAcquiringType(savedStateHandle: SavedStateHandle): SberAcquiringType {
        return savedStateHandle.toRoute<AddCardResultRoute>().sberAcquiringType
    }

    private fun loadSyrovelEnabled(savedStateHandle: SavedStateHandle): Boolean {
        return savedStateHandle.toRoute<AddCardResultRoute>().success
    }

    private fun loadDescription(savedStateHandle: SavedStateHandle): String? {
        return savedStateHandle.toRoute<AddCardResultRoute>().description
    }

    private fun loadFlowScreenType(savedStateHandle: SavedStateHandle): FlowScreenTypeForPayment {
        return savedStateHandle.toRoute<AddCardResultRoute>().flowScreenTypeForPayment
    }
}
