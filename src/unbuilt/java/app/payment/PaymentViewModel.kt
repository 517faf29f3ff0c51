/*
 * Drives the payment screen by deriving a boolean state and a loading value from the order screen
 * state flow and starting an init job on creation. It also builds authorization requests and turns
 * close and auth events into callbacks and navigation events. State is read through casts to
 * PaymentState, and the holders through casts to OrderScreenStateHolder and SdkInitHolder, so
 * those casts throw for other types. Missing merchant data or init config raises the matching
 * exception.
 */
package app.payment

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import spay.ui.InitConfigMissingException
import spay.ui.MerchantDataMissingException
import spay.sdk.api.PaymentResult
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.request.ListOfCardsRequestBody
import spay.sdk.domain.model.request.SdkAuthRequestBody
import timber.log.Timber

@OptIn(ExperimentalCoroutinesApi::class)
class PaymentViewModel(
    val sdkApi: ScreenStateHolder,
    paymentSession: PaymentSessionHolder,
    val navigator2: Router,
    ax: PresenterContext,
    db: BnplSessionReset,
    val orderInteractor: OrderInteractor,
    val sendMediator: SendMediator,
    val authInteractor: AuthInteractor,
    val cardsInteractor: CardsInteractor,
    val itemSelection: ItemSelectionHandler,
    val resources: ResourceStringProvider,
    val appLabel: AppLabelResolver,
    val tokenProvider: TokenProvider,
    val featureFlags: FeatureFlags,
    tracker: Tracker,
    val screenHelper: PaymentScreenHelper,
    val cancelCodes: CancelCodeProvider
) : BaseStateScreen(ax, paymentSession, db, navigator2) {
    /**
     * Starts with a biometric sheet state wrapped in an Event.
     */
    val sheetStateFlow = MutableStateFlow(Event(SheetState(BiometricState)))
    val sheetState = sheetStateFlow.asStateFlow()
    /**
     * Maps each screen state through ResultFilterCoroutine. mapLatest cancels an unfinished
     * mapping when a newer state arrives, the upstream is collected only while there are
     * subscribers, and the value is true until the first mapping.
     */
    val stateFlow = (sdkApi as OrderScreenStateHolder).stateFlow
        .mapLatest { ResultFilterCoroutine(it).run() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), true)
    /**
     * Works the same way as stateFlow but uses PaymentLoadingMapper, and its value is null until
     * the first mapping.
     */
    val loadingFlow = (sdkApi as OrderScreenStateHolder).stateFlow
        .mapLatest { PaymentLoadingMapper(this, paymentSession).run(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)

    /**
     * Read once at construction; a missing config throws InitConfigMissingException, so the view
     * model cannot be built without it.
     */
    val outsideTouchCancelling: Boolean =
        ((tracker as SdkInitHolder).config ?: throw InitConfigMissingException).enableOutsideTouchCancelling
    var pendingCallback: DispatchPayStrategyAction? = null
    var paymentResult: PaymentResult? = null

    init {
        // Runs in viewModelScope, so the init job is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.a()) {
            PaymentInitJob(this@PaymentViewModel).run(this)
        }
    }

    /**
     * Returns null under PayWithBinding. Otherwise it builds a card-list request from the session
     * id ("-1" when there is no session), merchant login and orderId. An SDK auth body is added
     * only when authResult is given. Throws MerchantDataMissingException when merchantData is
     * null.
     */
    suspend fun prepareAuthRequest(
        car: CardSelectionData,
        authResult: AuthResult?
    ): RequestModel? {
        val currentState = state as PaymentState
        return if (currentState.getPayStrategy() is PayStrategy.PayWithBinding) {
            null
        } else {
            val merchantData = currentState.merchantData ?: throw MerchantDataMissingException
            val authorization = merchantData.authorization
            val listOfCardsRequestBody = ListOfCardsRequestBody(
                currentState.getSessionId(),
                merchantData.merchantLogin,
                false,
                merchantData.orderId
            )
            if (authResult == null) {
                RequestModel(authorization, car, listOfCardsRequestBody, null)
            } else {
                // A null body gives a null token and so a null authCode in the auth body.
                val token = authResult.body as Token?
                val sessionId = currentState.getSessionId()
                val authCode = token?.authCode
                // The result is cast to String, which throws when the provider returns another
                // type.
                val generatedToken = tokenProvider.requestToken(Dispatchers.b()) as String
                val sdkAuthRequestBody = SdkAuthRequestBody(
                    "spaysdk://payment",
                    null,
                    sessionId,
                    authCode,
                    generatedToken,
                    merchantData.orderId,
                    merchantData.merchantLogin,
                    merchantData.appPackage,
                    SdkAuthRequestBody.AuthMethod.SBOL.value
                )
                RequestModel(authorization, car, listOfCardsRequestBody, sdkAuthRequestBody)
            }
        }
    }

    /**
     * On CloseEvent it sends the stored paymentResult to the payment callback, if one is set, or
     * else a Cancel built from the cancel code and the current sessionIdFlow value. The close side
     * effect is sent only when the current screen state is not EmptyState, and then viewModel is
     * invoked if present.
     */
    override fun onStateChanged(event: ScreenEvent) {
        super.onStateChanged(event)
        if (event == CloseEvent) {
            SPayCallbacks.paymentCallback?.invoke(
                paymentResult ?: run {
                    (state as PaymentState).payStrategyStateFlow.value
                    PaymentResult.Cancel(
                        cancelCodes.cancelCode(),
                        (state as PaymentState).sessionIdFlow.asStateFlow().value
                    )
                }
            )
            if ((sdkApi as OrderScreenStateHolder).currentState().state !is EmptyState) {
                navigator2.handleEvent(CloseSideEffect)
            }
            viewModel?.invoke()
        }
    }

    /**
     * A successful AuthResult asks for full emission with the result and true, and a successful
     * BiometricAuthResult asks with null and false. Any other success becomes NoOpSideEffect, and
     * a failure sends EventListener.
     */
    fun onAuthResult(outcome: AuthOutcome) {
        if (outcome.isSuccess()) {
            Timber.tag("FullEmissionAuthResult").a("authResult: $outcome")
            val authEvent = if (outcome is AuthResult) {
                AskForFullEmission(EmptyStateD, outcome, true)
            } else if (outcome is BiometricAuthResult) {
                AskForFullEmission(EmptyStateD, null, false)
            } else {
                NoOpSideEffect
            }
            navigator2.handleEvent(authEvent)
        } else {
            navigator2.handleEvent(EventListener)
        }
    }

    /**
     * Returns null when the feature flags have no visibility entry.
     */
    fun readEnableFlag(): Boolean? {
        val visibility = featureFlags.visibility
        return if (visibility != null) visibility.visible else null
    }
}
