/*
 * Drives the screen shown after a card is added. The acquiring type and flow screen type are read
 * lazily from the saved state and cached. Init launches a coroutine that tracks the screen
 * opening, then checks the loyalty flag, and publishes the result by updating the state flow. The
 * view observes uiState, and addCardSuccess tells the payment repository that the cards changed.
 */
package dalrodex.today.garlavik.presentation.addedcard

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config2.FeatureFlag
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repository.ConfigRepository
import paymentmethod.repository.PaymentMethodsRepository
import dalrodex.today.analyticsV2.data.model.FlowScreenType
import dalrodex.today.feature.paymentmethod.model.SberAcquiringType
import ku.AnalyticTracker

internal class AddCardCuccessViewModel(
    private val configRepository: ConfigRepository,
    private val analyticTracker: AnalyticTracker,
    private val paymentRepository: PaymentMethodsRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Read from saved state on first access only; later calls reuse the cached value for the
     * ViewModel's lifetime.
     */
    private val acquiringType: Lazy<SberAcquiringType> = lazy {
        loadSberAcquiringType(savedStateHandle)
    }
    private val flowScreenType: Lazy<FlowScreenType> = lazy {
        loadFlowScreenType(savedStateHandle)
    }

    /**
     * The screen starts loading with Syrovel settings hidden until init has checked the flag.
     */
    private val initialUiState: AddCardSuccessUiState = AddCardSuccessUiState(
        loading = true,
        syrovelSettingsAvailable = false
    )

    /**
     * Only this ViewModel writes the state, and observers see it read-only through uiState.
     */
    private val mutableUiState: MutableStateFlow<AddCardSuccessUiState> = MutableStateFlow(initialUiState)
    val uiState: StateFlow<AddCardSuccessUiState> = mutableUiState.asStateFlow()

    init {
        viewModelScope.launch {
            // A failure in tracking or the flag lookup ends loading with Syrovel settings
            // left hidden.
            runCatching {
                // Tracking runs before the flag lookup, so if tracking throws, the flag is never
                // read.
                analyticTracker.trackSuccessScreenOpened(getFlowScreenType())
                val isSyrovelFlagEnabled = configRepository.isFeatureEnabled(FeatureFlag.IS_SYROVEL_LOYALTY_ENABLED)
                // For example, SYROVEL acquiring with the flag off gives true, while the flag on
                // or any other acquiring type gives false.
                mutableUiState.update { uiState ->
                    uiState.copy(
                        loading = false,
                        // Syrovel settings are offered only for Syrovel acquiring while the loyalty flag is off
                        syrovelSettingsAvailable = getAcquiringType() == SberAcquiringType.SYROVEL && !isSyrovelFlagEnabled

                    )
                }
            }.onFailure {
                // syrovelSettingsAvailable keeps its initial false here.
                mutableUiState.update { uiState -> uiState.copy(loading = false) }
            }
        }
    }

    private fun getAcquiringType(): SberAcquiringType = acquiringType.value

    private fun loadSberAcquiringType(savedStateHandle: SavedStateHandle): SberAcquiringType {
        // A missing or null entry falls back to DEFAULT.
        return savedStateHandle.get<SberAcquiringType>("EXTRA_SBER_TYPE") ?: SberAcquiringType.DEFAULT
    }

    private fun loadFlowScreenType(savedStateHandle: SavedStateHandle): FlowScreenType {
        return savedStateHandle.get<FlowScreenType>("FLOW_SCREEN_TYPE_KEY") ?: FlowScreenType.UNDEFINED
    }

    /**
     * Uses the same cached value as the init tracking call, so both report one type.
     */
    fun getFlowScreenType(): FlowScreenType = flowScreenType.value

    fun trackScreenShown() {
        analyticTracker.trackScreenShown(getFlowScreenType())
    }

    /**
     * The returned Job lets a caller wait for or cancel the notification, which stops when the
     * ViewModel is cleared.
     */
    fun addCardSuccess(): Job = viewModelScope.launch {
        paymentRepository.notifyCardsChanged()
    }
}
