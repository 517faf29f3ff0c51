/*
 * Holds the payment-methods screen state in one MutableStateFlow of PaymentMethodsUiState and
 * exposes it read-only as uiState. Each user action launches a coroutine in viewModelScope that
 * sets loading or contentLocked and calls a repository or use case. Several actions then call
 * getPaymentMethods to reload the list, which clears loading when it succeeds. Screen arguments
 * from SavedStateHandle supply the request source, offer, tariff data and flow screen type used
 * for loading, deeplinks and analytics. Failures thrown by getOrThrow reach the shared
 * coroutineExceptionHandler, and deleteCard passes its caught failure there itself.
 */
package app.paymentmethods

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.benefits.BenefitsApi
import app.config2.FeatureFlag
import app.paymentmethod.analytics.PaymentMethodAnalytics
import app.promocode.repository.PromoCodeRepository
import cardbinding.BindSPayCardUseCase
import repository.ConfigRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import loyalty.repository.LoyaltyRepository
import paymentmethod.repository.PaymentMethodsRepository
import payment.PaymentMethod
import payment.methods.model.PaymentMethodsMapper
import payment2.SPayGateway
import session.SessionIdUseCase
import garrotor.BenefitsSource
import spay.sdk.api.SdkReadyCheckResult
import spayment.SPayRepository
import dalrodex.today.feature.paymentmethod.model.PaymentScreenRouteType

class PaymentMethodsViewModel(
    private val paymentRepository: PaymentMethodsRepository,
    private val configRepository: ConfigRepository,
    private val loyaltyRepository: LoyaltyRepository,
    private val syrovelRepository: BenefitsApi,
    private val sPayRepository: SPayRepository,
    private val promoCodeRepository: PromoCodeRepository,
    private val bindSpayCardUseCase: BindSPayCardUseCase,
    private val sessionIdUseCase: SessionIdUseCase,
    private val mapper: PaymentMethodsMapper,
    private val sPayManager: SPayGateway,
    private val analyticsTracker: PaymentMethodAnalytics,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Read on every load, deeplink and analytics call; when flowScreenType is null, each analytics
     * call guarded by let is skipped.
     */
    private val screenArgs: PaymentScreenArgsViewModel = PaymentScreenArgsViewModel(savedStateHandle)
    /**
     * Every nullable field starts null; the init block's getPaymentMethods call fills the list.
     */
    private val initialState = PaymentMethodsUiState(
        true, null, null, null, null, null, false, false, null, null
    )

    /**
     * Shared by every launch except deleteCard, so failures from getOrThrow in those coroutines
     * end up here; it is given this ViewModel.
     */
    private val coroutineExceptionHandler: CoroutineExceptionHandler =
        PaymentMethodsExceptionHandler(CoroutineExceptionHandler.Key, this)

    /**
     * Internal rather than private, so code in the same module that holds this ViewModel can write
     * state.
     */
    internal val mutableUiState: MutableStateFlow<PaymentMethodsUiState> = MutableStateFlow(initialState)
    val uiState: StateFlow<PaymentMethodsUiState> = mutableUiState.asStateFlow()
    private var syrovelLoyaltyEnabled = false

    init {

        // Collected for the life of viewModelScope; the collector is given this ViewModel and acts
        // on every emission of getChanges.
        viewModelScope.launch(coroutineExceptionHandler) {
            paymentRepository.getChanges().collect(ReloadCollector<Unit>(this@PaymentMethodsViewModel))
        }

        viewModelScope.launch(coroutineExceptionHandler) {
            promoCodeRepository.promoCodeUpdates.collect(ResumeCollector<Unit>(this@PaymentMethodsViewModel))
        }

        getPaymentMethods()

        // Only sPaySDKReady changes here, and any result other than Ready sets it false; update
        // applies its change atomically, so it does not overwrite a concurrent load's update.
        sPayManager.checkReady { checkResult ->
            mutableUiState.update {
                it.copy(
                    sPaySDKReady = when (checkResult) {
                        is SdkReadyCheckResult.Ready -> true
                        else -> false
                    }
                )
            }
        }

        // Runs in init, so this event fires once per ViewModel instance.
        screenArgs.flowScreenType?.let { analyticsTracker.trackPaymentMethodScreenAppeared(
            flowScreenTypeForPayment = it
        ) }
    }

    /**
     * Chooses the return deeplink for the SPay binding flow from requestSource; null and PROFILE
     * share one link, and because this when is an expression over the enum, a new
     * PaymentScreenRouteType value will not compile until it is mapped here.
     */
    private fun resolveDeeplink() = when (screenArgs.requestSource) {
        null -> "app://fleet.example/deeplink"
        PaymentScreenRouteType.CAR_PREVIEW -> "app://fleet.example/mainMap"
        PaymentScreenRouteType.BALANCE -> "app://fleet.example/bonusScreen"
        PaymentScreenRouteType.DEBT -> "app://fleet.example/debtScreen"
        PaymentScreenRouteType.PROFILE -> "app://fleet.example/deeplink"
        PaymentScreenRouteType.PENALTY -> "app://fleet.example/penalty"
    }

    /**
     * Clears only bindSPayData and leaves contentLocked set, unlike resetPromoState.
     */
    fun hideProgress() {
        mutableUiState.update {
            it.copy(bindSPayData = null)
        }
    }

    /**
     * If bindCard fails, getOrThrow throws before the loading reset and the analytics call, so
     * both run only on success.
     */
    fun bindCard() = viewModelScope.launch(coroutineExceptionHandler) {
        mutableUiState.update {
            it.copy(loading = true)
        }

        val result = paymentRepository.bindCard().getOrThrow()

        mutableUiState.update {
            it.copy(
                loading = false,
                bindCardLink = result
            )
        }

        screenArgs.flowScreenType?.let { analyticsTracker.trackManualCardBindTapped(
            flowScreenTypeForPayment = it
        ) }
    }

    /**
     * Locks content instead of showing loading; contentLocked stays true until resetPromoState
     * clears it.
     */
    fun bindCardFromSpay() = viewModelScope.launch(coroutineExceptionHandler) {
        mutableUiState.update {
            it.copy(
                contentLocked = true
            )
        }

        val model = bindSpayCardUseCase.invoke(resolveDeeplink())

        mutableUiState.update {
            it.copy(
                bindSPayData = model
            )
        }

        screenArgs.flowScreenType?.let { analyticsTracker.trackSberPayBindTapped(
            flowScreenTypeForPayment = it
        ) }
    }

    /**
     * Clears bindCardLink, the same field bindCard fills on success.
     */
    fun hideBindCardError() {
        mutableUiState.update {
            it.copy(
                bindCardLink = null
            )
        }
    }

    /**
     * With deleteCardId null, a later deleteCard fails its checkNotNull.
     */
    fun hideDeleteCardDialog() {
        mutableUiState.update {
            it.copy(
                deleteCardId = null
            )
        }
    }

    fun hideSyrovelDialog() {
        mutableUiState.update {
            it.copy(error = null)
        }
    }

    fun onSyrovelClicked() {
        syrovelRepository.reset()
    }

    /**
     * Launched without coroutineExceptionHandler; a failure caught by runCatching is passed to
     * coroutineExceptionHandler, and loading and deleteCardId are reset whether or not the delete
     * succeeded.
     */
    fun deleteCard() = viewModelScope.launch {
        mutableUiState.update {
            it.copy(
                loading = true
            )
        }
        runCatching {
            val deleteCardId = uiState.value.deleteCardId
            // checkNotNull throws IllegalStateException when setDeleteCardId was not called first,
            // and runCatching catches it.
            paymentRepository.deleteCard(checkNotNull(deleteCardId)).getOrThrow()
            // getPaymentMethods launches its own coroutine and returns at once, so the reset below
            // can run before the reload sets loading true again.
            getPaymentMethods()
        }.onFailure {
            coroutineExceptionHandler.handleException(coroutineContext, it)
        }
        mutableUiState.update {
            it.copy(
                loading = false,
                deleteCardId = null
            )
        }
    }

    fun driveBonusCheckedChange(checked: Boolean) = viewModelScope.launch(coroutineExceptionHandler) {
        mutableUiState.update {
            it.copy(
                loading = true
            )
        }
        // The result of setBonusesUsage is not checked; loading is cleared only when the reload
        // finishes.
        loyaltyRepository.setBonusesUsage(checked, true)
        getPaymentMethods()
    }

    /**
     * Returns the Job without waiting, so callers in other coroutines continue before the list is
     * loaded.
     */
    fun getPaymentMethods() = viewModelScope.launch(coroutineExceptionHandler) {
        mutableUiState.update { it.copy(loading = true) }
        val sessionId = sessionIdUseCase.execute()
        // The features object can be null, and sPaymentFeatures is then passed to the mapper as
        // null.
        val sPaymentFeatures = configRepository.getAllConfigFeatures(sessionId.orEmpty())?.sPaymentMethod
        // Cached in a field because syrovelBonusChange chooses its API by this value; before the
        // first load finishes it is false.
        syrovelLoyaltyEnabled = configRepository.isFeatureEnabled(FeatureFlag.IS_SYROVEL_LOYALTY_ENABLED)
        // If this throws, loading stays true from the first update unless the exception handler
        // changes it.
        val paymentMethods = paymentRepository.getPaymentMethods(
            source = screenArgs.requestSource?.value.orEmpty(),
            sourceId = screenArgs.offerId,
            tariffMode = screenArgs.tariffMode,
            tariffPackageId = screenArgs.tariffPackageId
        ).getOrThrow()
        // flowScreenType is copied from the screen arguments on every successful load.
        mutableUiState.update {
            it.copy(
                loading = false,
                paymentMethods = mapper.map(
                    paymentAvailableMethods = paymentMethods,
                    sPayFeature = sPaymentFeatures,
                    syrovelAvailable = syrovelLoyaltyEnabled
                ),
                flowScreenType = screenArgs.flowScreenType
            )
        }
    }

    /**
     * bindSPayData is cleared before posting, and the postSPay result is not checked before the
     * reload.
     */
    fun postSPay(payload: String) = viewModelScope.launch(coroutineExceptionHandler) {
        mutableUiState.update {
            it.copy(bindSPayData = null)
        }
        val sessionId = sessionIdUseCase.execute()
        sPayRepository.postSPay(sessionId, payload)
        getPaymentMethods()
    }

    /**
     * Undoes both fields that bindCardFromSpay sets.
     */
    fun resetPromoState() {
        mutableUiState.update {
            it.copy(
                bindSPayData = null,
                contentLocked = false
            )
        }
    }

    /**
     * paymentMethodType is used only for analytics; the repository receives just cardId and
     * sourceType.
     */
    fun setPriorityCard(
        cardId: String,
        sourceType: PaymentMethod.SourceType,
        paymentMethodType: PaymentMethod.PaymentMethodType
    ) = viewModelScope.launch(coroutineExceptionHandler) {
        mutableUiState.update {
            it.copy(
                loading = true
            )
        }
        paymentRepository.setPriorityCard(cardId, sourceType).getOrThrow()
        getPaymentMethods()
        screenArgs.flowScreenType?.let { analyticsTracker.trackPaymentMethodChanged(
            flowScreenTypeForPayment = it,
            newType = paymentMethodType
        ) }
    }

    fun setDeleteCardId(deleteCardId: String) {
        mutableUiState.update {
            it.copy(deleteCardId = deleteCardId)
        }
    }

    fun syrovelBonusChange(
        enabled: Boolean
    ) = viewModelScope.launch(coroutineExceptionHandler) {
        // Depends on the flag cached by getPaymentMethods, so a call before the first load
        // finishes takes the updatePercent branch.
        if (syrovelLoyaltyEnabled) {
            syrovelRepository.setEnabled(enabled, BenefitsSource.CAR_PREVIEW).getOrThrow()
        } else {
            syrovelRepository.updatePercent(null, enabled).getOrThrow()
        }
        getPaymentMethods()
        // Tracked whether or not flowScreenType is set, and only after the change and reload
        // launch succeed.
        analyticsTracker.trackCalvaRoToggled(enabled)
    }

    /**
     * Returns null and tracks nothing when flowScreenType is null.
     */
    fun trackAddCard() = screenArgs.flowScreenType?.let { analyticsTracker.trackBackButtonTapped(it) }

    fun trackBindCardView() {
        screenArgs.flowScreenType?.let { analyticsTracker.trackCalvaRoSettingsTapped(
            flowScreenTypeForPayment = it
        ) }
    }

    fun trackPriorityChanged() = screenArgs.flowScreenType?.let { analyticsTracker.trackPromocodesTapped(
            flowScreenTypeForPayment = it
    ) }

    fun trackSyrovelTapped() {
        screenArgs.flowScreenType?.let { analyticsTracker.trackCalvaRoBindTapped(it) }
    }

    /**
     * Passes the raw text on every call, with no flow-screen-type check.
     */
    fun trackPromoCodeInput(text: String) = analyticsTracker.trackZaltaFenTextShown(text)
}
