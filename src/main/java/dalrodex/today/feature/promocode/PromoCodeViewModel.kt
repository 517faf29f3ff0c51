/*
 * Keeps the promo code bottom sheet's state as one PromoCodeUiState in a StateFlow, changed only
 * through copy-based updates. It loads the code list on creation, then reloads it when the
 * repository's update stream emits or a toggle succeeds. The user can switch to an input form and
 * submit a code of at least four characters. Results and errors go into state fields that the UI
 * resets through the clear methods, and actions log analytics tagged with the flow and the
 * optional order id.
 */
package dalrodex.today.feature.promocode

import app.promocode.analytics.PromocodeAnalytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import promo.PromoCode
import promo.PromoCodeList
import app.promocode.repository.PromoCodeRepository
import promo.code.PromoCodeUiModel
import dalrodex.today.core.network.exception.BackendException

internal class PromoCodeViewModel(
    private val promoCodeRepository: PromoCodeRepository,
    private val analyticsTracker: PromocodeAnalytics,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * Starting state: the list screen, empty input with save disabled, and no title, error or save
     * result until the first load finishes.
     */
    private val initialState = PromoCodeUiState(
        title = null,
        subtitle = null,
        promoCodes = emptyList(),
        exception = null,
        inputPromoCodeException = null,
        screenState = PromoCodeUiState.ScreenState.PROMO_CODE,
        promoCode = "",
        saveButtonEnabled = false,
        dismiss = false,
        savePromoCodeResult = null,
    )
    /**
     * Lazy, so saved state is read only when the first analytics call needs it.
     */
    private val flow: String by lazy {
        savedStateHandle.getBottomSheetFlow()
    }
    private val orderId: String? by lazy {
        savedStateHandle.getOrderId()
    }

    private val mutableUiState = MutableStateFlow(initialState)
    val uiState: StateFlow<PromoCodeUiState> = mutableUiState.asStateFlow()

    init {
        loadPromoCodes()
        observePromoCodeChanged()
    }

    /**
     * Launches and returns at once. A failed Result is rethrown by getOrThrow and stored in
     * exception, which leaves the previously shown list in place.
     */
    private fun loadPromoCodes() = viewModelScope.launch {
        try {
            promoCodeRepository.getPromoCodes().getOrThrow().let { promoList ->
                mutableUiState.update {
                    // Blank or null texts become null, so a title of "  " is hidden rather than
                    // shown as spaces.
                    it.copy(
                        title = promoList.title.takeIf { text -> !text.isNullOrBlank() },
                        subtitle = promoList.subtitle.takeIf { text -> !text.isNullOrBlank() },
                        promoCodes = promoList.toPromoCodeList(),
                    )
                }
            }
        } catch (e: Exception) {
            mutableUiState.update {
                it.copy(exception = e)
            }
        }
    }

    private fun observePromoCodeChanged() = viewModelScope.launch {
        // Each emission starts a separate load in viewModelScope; the emitted value itself is
        // ignored.
        promoCodeRepository.promoCodeUpdates.collectLatest {
            loadPromoCodes()
        }
    }

    private fun PromoCode.toPromoCode(): PromoCodeUiModel {
        return PromoCodeUiModel(
            id = id,
            title = title,
            subtitle = subtitle,
            expirationDate = expirationDateText,
            buttonTitle = linkTitle,
            code = code,
            enabled = isEnabled,
            checked = isActive,
        )
    }

    private fun PromoCodeList.toPromoCodeList(): List<PromoCodeUiModel> {
        return promoCodes.map { promoCode -> promoCode.toPromoCode() }
    }

    // Falls back to the navigation route arguments when no flow was passed directly.
    private fun SavedStateHandle.getBottomSheetFlow(): String {
        // A value under this key wins even if the route also carries a flow; toRoute is called
        // only when the key is missing.
        val savedStateFlow = get<String>("PromoCodeBottomSheet.Flow")
        return if (savedStateFlow == null) {
            val route = toRoute<PromocodeDialogRoute>()
            route.flow
        } else {
            savedStateFlow
        }
    }

    private fun SavedStateHandle.getOrderId(): String? {
        return get<String>("PromoCodeBottomSheet.OrderId")
    }

    fun clearPromoCodeInput() {
        mutableUiState.update {
            it.copy(
                promoCode = "",
                inputPromoCodeException = null,
                saveButtonEnabled = false,
            )
        }
    }

    fun clearErrorMessage() {
        mutableUiState.update {
            it.copy(
                dismiss = false,
            )
        }
    }

    fun clearException() {
        mutableUiState.update {
            it.copy(
                exception = null,
            )
        }
    }

    fun clearLoadingState() {
        mutableUiState.update {
            it.copy(savePromoCodeResult = null)
        }
    }

    /**
     * Any edit clears the previous server error. Save is enabled from four characters, so "AB1"
     * keeps it off and "AB12" turns it on.
     */
    fun onPromoCodeChanged(code: String) {
        mutableUiState.update {
            it.copy(
                promoCode = code,
                inputPromoCodeException = null,
                saveButtonEnabled = code.length >= 4,
            )
        }
    }

    fun trackFlowOpened() = analyticsTracker.logInfoTapped(flow)

    /**
     * Switches to the input form and logs two analytics events for it, both tagged with the flow
     * and the order id.
     */
    fun enterPromoCodeInput() {
        mutableUiState.update {
            it.copy(screenState = PromoCodeUiState.ScreenState.INPUT)
        }
        analyticsTracker.logInputFormTapped(flow, orderId)
        analyticsTracker.showEnterPromocodeScreen(flow, orderId)
    }

    fun onSavePromoCode() = viewModelScope.launch {
        // Rechecks the four-character minimum, so a too-short code returns before any analytics or
        // network call.
        val code = mutableUiState.value.promoCode.takeIf { it.length >= 4 } ?: return@launch

        analyticsTracker.logContinueTapped(flow, orderId, code)

        try {
            // On success the result goes to savePromoCodeResult and stays set until
            // clearLoadingState resets it.
            val result = promoCodeRepository.putPromoCode(code).getOrThrow()
            analyticsTracker.logPromocodeSuccess(flow, orderId, code)

            mutableUiState.update {
                it.copy(savePromoCodeResult = result)
            }
        } catch (e: Exception) {
            // Only BackendException supplies a message; any other failure leaves
            // inputPromoCodeException null.
            mutableUiState.update { it.copy(inputPromoCodeException = (e as? BackendException)?.text) }

            analyticsTracker.logPromocodeError(flow, orderId, code)
        }
    }

    fun onToggleChange(
        newState: Boolean,
        code: String,
        source: String?,
    ) = viewModelScope.launch {
        try {
            // Logged before the request, so the toggle event is sent even when changeToggle fails.
            analyticsTracker.logSwitcherToggled(flow, orderId, source, newState)
            promoCodeRepository.changeToggle(code, newState, true).getOrThrow()
            // After a successful change the list is reloaded from the repository rather than
            // edited locally.
            loadPromoCodes()
        } catch (e: Exception) {
            mutableUiState.update {
                it.copy(exception = e)
            }
        }
    }
}
