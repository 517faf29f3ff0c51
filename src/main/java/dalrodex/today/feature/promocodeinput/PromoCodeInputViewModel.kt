/*
 * Holds the promo code input screen state and submits the entered code through the repository.
 * Arguments are read from saved state keys first and from the navigation route second, and the
 * resulting flow and orderId tag every analytics event. Edits, clear and reset calls update one
 * MutableStateFlow that the UI observes through uiState. A save runs in a coroutine that sets
 * loading, calls the registration or regular endpoint depending on flow, stores the result or the
 * backend error text, then clears loading.
 */
package dalrodex.today.feature.promocodeinput

import app.promocode2.PromoCodeAnalytics
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.promocode.repository.PromoCodeRepository
import dalrodex.today.core.network.exception.BackendException

class PromoCodeInputViewModel(
    private val promoCodeRepository: PromoCodeRepository,
    private val analyticsTracker: PromoCodeAnalytics,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    // Route arguments are a fallback for values missing from the saved state keys
    private val route = loadRoute()

    /**
     * When neither source has a value, the flow is empty, and onSaveButtonClick then takes its
     * non-registration branch.
     */
    val flow = savedStateHandle.get<String>("PromoCodeInputFragment.flow")
        ?: route?.flow.orEmpty()

    val orderId = savedStateHandle.get<String>("PromoCodeInputFragment.orderId")
        ?: route?.orderId

    private val promoCode = savedStateHandle.get<String?>("PromoCodeInputFragment.promocode")
        ?: route?.promoCode

    /**
     * The save button starts enabled only for a prefilled code of at least three characters, so
     * "AB" gives false and "ABC" gives true.
     */
    private val initialState = PromoCodeInputUiState(
        promoCode = promoCode.orEmpty(),
        loading = false,
        saveButtonEnabled = promoCode != null && promoCode.length >= 3,
        errorMessage = null,
        savePromoCodeResult = null,
        savePromoCodeRegistrationResult = null,
    )

    private val mutableUiState: MutableStateFlow<PromoCodeInputUiState> =
        MutableStateFlow(initialState)

    val uiState: StateFlow<PromoCodeInputUiState> =
        mutableUiState.asStateFlow()

    init {
        analyticsTracker.trackScreenAppeared(flow, orderId)
    }

    fun trackView() {
        analyticsTracker.trackBackButton(flow, orderId)
    }

    fun clearPromoCode() = mutableUiState.update {
        it.copy(promoCode = "", saveButtonEnabled = false, errorMessage = null)
    }

    fun resetSaveState() = mutableUiState.update {
        it.copy(savePromoCodeResult = null)
    }

    fun clearSaveResults() = mutableUiState.update {
        it.copy(savePromoCodeRegistrationResult = null)
    }

    /**
     * Any edit clears the previous error, and the same three-character minimum as the initial
     * state decides whether the button is enabled.
     */
    fun onPromoCodeChanged(text: String) = mutableUiState.update {
        it.copy(
            promoCode = text,
            saveButtonEnabled = text.length >= 3,
            errorMessage = null,
        )
    }

    fun onSaveButtonClick() = viewModelScope.launch {
        // The code is read before any request, so the same text is sent and tracked even if the
        // user edits it later.
        val promo = mutableUiState.value.promoCode

        mutableUiState.update { it.copy(loading = true) }
        analyticsTracker.trackContinueButton(flow, orderId, promo)

        try {
            when (flow) {
                "registration" -> {
                    val registrationResult = promoCodeRepository.putPromoCodeInRegistration(promo).getOrThrow()
                    mutableUiState.update { it.copy(savePromoCodeRegistrationResult = registrationResult) }
                }
                else -> {
                    val promoCodeResult = promoCodeRepository.putPromoCode(promo).getOrThrow()
                    mutableUiState.update { it.copy(savePromoCodeResult = promoCodeResult) }
                }
            }

            analyticsTracker.trackPromocodeSuccess(flow, orderId, promo)

        } catch (e: Exception) {
            // Exceptions that are not BackendException give a null message, so errorMessage ends
            // up null instead of holding text.
            val errorMsg = (e as? BackendException)?.text
            analyticsTracker.trackPromocodeError(flow, orderId, promo, errorMsg)

            mutableUiState.update { it.copy(errorMessage = errorMsg) }
        }

        // Both the success and the failure path reach this line, so loading is reset after either
        // outcome.
        mutableUiState.update { it.copy(loading = false) }
    }

    /**
     * toRoute throws when the arguments cannot be decoded into the route; returning null leaves
     * the saved state keys as the only source.
     */
    private fun loadRoute(): PromoCodeInputRoute? {
        return try {
            savedStateHandle.toRoute<PromoCodeInputRoute>()
        } catch (e: Exception) {
            null
        }
    }
}
