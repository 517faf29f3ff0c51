/*
 * Holds the mutable state of one payment session: cached success responses for the session, the
 * card list and the payment plan, plus many MutableStateFlows that screens observe.
 * updateListOfCards, updatePaymentPlan and updatePartsPlan each store a response and push it to
 * its flow. Each then rebuilds screenData from the cached card list, so screenData stays null
 * until a card list is stored. resetForStep clears groups of fields chosen by a LoadingPhase
 * ordinal. The getters read the session id, tool list and BNPL amount from the cached responses
 * and fall back to "-1", null or 0.
 */
package app.payment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import spay.ui.MerchantDataMissingException
import spay.sdk.api.SPayHelpers
import spay.sdk.domain.model.FraudMonInfo
import spay.sdk.domain.model.HelperScenario
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.OrderScreenDataResponse
import spay.sdk.domain.model.response.PartsPaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.PaymentPlanBnplResponseBody
import spay.sdk.domain.model.response.SessionIdResponseBody
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody
import spay.sdk.domain.model.response.mapToPaymentPlanBnplResponseBody

class PaymentState(scope: CoroutineScope) : PaymentSessionHolder {
    /**
     * Starts at 0; getPaymentAmount returns this mutable flow itself, not a read-only view, so
     * callers can change the amount.
     */
    private val paymentAmountFlow = MutableStateFlow(0L)
    override fun getPaymentAmount() = paymentAmountFlow
    var merchantData: MerchantData? = null
    /**
     * Written by updateListOfCards; findSuccessForFlag returns the cached card list only when its
     * argument equals this value, which includes both being null.
     */
    var additionalCardsFlag: Boolean? = null
    val loadingFlow = MutableStateFlow<Any?>(null)
    /**
     * Its data is read as SessionIdResponseBody by getSessionId and getSessionIdResponseBody, so
     * storing any other body type makes those casts throw.
     */
    var sessionResponse: ContentResponse.Success<*>? = null
    var listOfCardsResponse: ContentResponse.Success<*>? = null
    var paymentPlanResponse: ContentResponse.Success<*>? = null
    /**
     * Starts as true, so observers see loading until something sets it to false.
     */
    val isLoading = MutableStateFlow<Boolean?>(true)
    val isLoadingFlow = isLoading.asStateFlow()
    val screenData = MutableStateFlow<OrderScreenDataResponse?>(null)
    val screenDataFlow = screenData.asStateFlow()
    val selectionFlow = MutableStateFlow<Any?>(null)
    var orderId: String? = null
    val pendingTokenFlow = MutableStateFlow<String?>(null)
    /**
     * Property initializers run in order and paymentPlanResponse is still null here, so this flow
     * always starts as null; the update methods and resetForStep(4) feed it later.
     */
    val paymentPlanFlow = MutableStateFlow(paymentPlanResponse?.data as PaymentPlanBnplResponseBody?)
    /**
     * As with paymentPlanFlow, listOfCardsResponse is null at this point, so the flow starts as
     * null.
     */
    val listOfCardsFlow = MutableStateFlow(listOfCardsResponse?.data as ListOfCardsResponseBody?)
    val bannerListFlow = MutableStateFlow<List<ListOfCardsResponseBody.PromoInfo.BannerData>?>(null)
    val merchantInfoFlow = MutableStateFlow<ListOfCardsResponseBody.MerchantInfo?>(null)
    val merchantInfoStateFlow = merchantInfoFlow.asStateFlow()
    /**
     * Starts at the same "-1" that getSessionId returns when there is no session; nothing in this
     * class writes it afterwards.
     */
    val sessionIdFlow = MutableStateFlow("-1")
    var bnplActive: Boolean = false
    var pendingToken: String? = null
    var fraudInfo: FraudMonInfo? = null
    @JvmField
    var retryCount: Int = 0
    val retryCountFlow = MutableStateFlow(0)
    val retryCountStateFlow = retryCountFlow.asStateFlow()
    var helperScenario: HelperScenario? = null
    /** The helper ways of paying that the merchant's config offers (`SPayHelperConfig.helpers`). */
    var helperTypes: List<SPayHelpers> = emptyList()
    val helperScenarioFlow = MutableStateFlow(HelperScenarioState())
    val helperScenarioStateFlow = helperScenarioFlow.asStateFlow()
    val payStrategyFlow = MutableStateFlow<PayStrategy>(PayStrategy.BasePay)
    val payStrategyStateFlow = payStrategyFlow.asStateFlow()
    /** What the status screens show (`BaseEventViewModel.stateFlow`); nothing sets it while no SDK graph is built. */
    val statusSource = MutableStateFlow<Any?>(null)
    val sdkVersion = ""
    var bnplHelper = BnplHelper()
    /**
     * LinkedHashSet keeps insertion order and drops duplicate entries.
     */
    val subscribers = LinkedHashSet<Any?>()
    var requestTag = ""
    /** Set once a new payment has cleared the session (`BnplSessionReset`). */
    @JvmField
    val resetDone = MutableStateFlow(false)

    /**
     * Takes the amount of the first payment in the BNPL graph of the current screenData's plan.
     * For example, with payments of 2500, 2500, 2500 and 2500 it returns 2500. It returns 0 when
     * screenData, the plan, the graph or the payments list is missing or empty, or when that
     * amount is null.
     */
    fun getBnplAmount(): Long {
        val orderScreenDataResponse = screenDataFlow.value
        return if (orderScreenDataResponse != null) {
            val paymentPlan = orderScreenDataResponse.paymentPlanBnplResponseBody
            if (paymentPlan != null) {
                val firstPayment = paymentPlan.graphBnpl?.payments?.firstOrNull()
                firstPayment?.amount ?: 0L
            } else 0L
        } else 0L
    }

    /**
     * Returns the cached card-list response only when the stored additionalCardsFlag equals the
     * given flag. For example, after updateListOfCards(x, true), findSuccessForFlag(false) gives
     * null even though a list is cached.
     */
    fun findSuccessForFlag(bl: Boolean?): ContentResponse.Success<*>? {
        return if (additionalCardsFlag == bl) {
            if (listOfCardsResponse != null) {
                listOfCardsResponse!!
            } else null
        } else null
    }

    /**
     * Chooses a case by the ordinal of LoadingPhase, so reordering that enum changes what is
     * cleared. Case 0 clears the session, 1 the card list and pending token, and 2 the plan. Case
     * 3 clears all three responses plus screenData, orderId and the pending token. Case 4 does
     * what case 3 does and also resets the flows, BNPL, fraud, retry, helper and merchant state.
     * Case 5 clears only merchantData, and any other ordinal does nothing.
     */
    fun resetForStep(loadingPhase: LoadingPhase) {
        when (loadingPhase.ordinal) {
            0 -> {
                sessionResponse = null
                loadingFlow.value = null
            }
            1 -> {
                listOfCardsResponse = null
                loadingFlow.value = null
                pendingTokenFlow.value = null
            }
            2 -> {
                paymentPlanResponse = null
                loadingFlow.value = null
            }
            3 -> {
                sessionResponse = null
                listOfCardsResponse = null
                paymentPlanResponse = null
                loadingFlow.value = null
                // Passing null makes updateScreenData set screenData to null.
                updateScreenData(null)
                orderId = null
                pendingTokenFlow.value = null
            }
            4 -> {
                // tryEmit on a MutableStateFlow always succeeds. Only this case resets
                // paymentPlanFlow and listOfCardsFlow; cases 0 to 3 leave their old values in
                // place.
                paymentPlanFlow.tryEmit(null)
                listOfCardsFlow.tryEmit(null)
                sessionResponse = null
                listOfCardsResponse = null
                paymentPlanResponse = null
                loadingFlow.value = null
                updateScreenData(null)
                orderId = null
                pendingTokenFlow.value = null
                bnplActive = false
                fraudInfo = null
                retryCountFlow.value = 0
                helperScenarioFlow.value = HelperScenarioState()
                merchantData = null
            }
            5 -> merchantData = null
        }
    }

    /**
     * Stores the plan and emits it, then rebuilds screenData with the cached card list and this
     * plan. That card list is used only when it was stored with flag false; otherwise screenData
     * becomes null.
     */
    fun updatePaymentPlan(successData: ContentResponse.Success<*>) {
        paymentPlanResponse = successData
        // A cast with `as T?` passes null but throws ClassCastException when data is non-null and
        // of another type.
        paymentPlanFlow.tryEmit(successData.data as PaymentPlanBnplResponseBody?)

        // Пересобираем screenData из актуального listOfCards
        val list = findSuccessForFlag(false)?.data as ListOfCardsResponseBody?
        screenData.value = list?.let { responseBody ->
            OrderScreenDataResponse(
                responseBody,
                paymentPlanResponse?.data as PaymentPlanBnplResponseBody?,
                null
            )
        }
    }

    /**
     * Stores the response and its flag, then updates the banner and merchant flows. Because
     * additionalCardsFlag is set to bl just before findSuccessForFlag(bl), that lookup always
     * returns this response, so screenData is null only when its data is null.
     */
    fun updateListOfCards(successData: ContentResponse.Success<*>, bl: Boolean?) {
        listOfCardsResponse = successData
        additionalCardsFlag = bl
        bannerListFlow.value = (successData.data as ListOfCardsResponseBody?)?.promoInfo?.bannerList
        merchantInfoFlow.value = successData.data?.merchantInfo
        listOfCardsFlow.tryEmit(listOfCardsResponse?.data as ListOfCardsResponseBody?)

        // Пересобираем screenData из актуального listOfCards
        val asModeNull = findSuccessForFlag(bl)
        // moreThanOneCard stays true once screenData had it, as long as screenData is not null.
        // Otherwise it is true when additionalCards is true or the tool list has more than one
        // entry. For example, with no earlier screenData, additionalCards false and two tools it
        // is true; with one tool it is false.
        val list = asModeNull?.data as ListOfCardsResponseBody?
        screenData.value = list?.let { responseBody ->
            OrderScreenDataResponse(
                responseBody,
                paymentPlanResponse?.data as PaymentPlanBnplResponseBody?,
                null,
                if (screenDataFlow.value?.moreThanOneCard == true) true
                else if (responseBody.paymentToolInfo.additionalCards == true) true
                else (responseBody.paymentToolInfo.toolList?.let { it.size > 1 } ?: false)
                    .let { result -> result || responseBody.paymentToolInfo.additionalCards == true }
            )
        }
    }

    /**
     * Non-null data is copied into the existing screenData, so when screenData is null the copy is
     * also null and nothing is created. In that copy, moreThanOneCard comes only from data's
     * additionalCards or tool count, not from the earlier value. Null data clears screenData.
     */
    fun updateScreenData(data: OrderScreenDataResponse?) {
        data?.let {
            screenData.value = screenDataFlow.value?.copy(
                it.listOfCardsResponseBody,
                it.paymentPlanBnplResponseBody,
                it.syrovelBonusesResponseBody,
                if (it.listOfCardsResponseBody.paymentToolInfo.additionalCards == true) true
                else it.listOfCardsResponseBody.paymentToolInfo.toolList?.let { list -> list.size > 1 } ?: false
            )
        } ?: run {
            screenData.value = null
        }
    }

    /**
     * Converts the parts plan to a PaymentPlanBnplResponseBody and wraps it in a new Success. It
     * then follows the same path as updatePaymentPlan, including the rebuild that uses only a card
     * list stored with flag false.
     */
    fun updatePartsPlan(partsPaymentPlanBnplResponseBody: PartsPaymentPlanBnplResponseBody) {
        val paymentPlanBnplResponseBody = partsPaymentPlanBnplResponseBody.mapToPaymentPlanBnplResponseBody()
        paymentPlanResponse = ContentResponse.Success(paymentPlanBnplResponseBody)
        paymentPlanFlow.tryEmit(paymentPlanResponse?.data as PaymentPlanBnplResponseBody?)

        // Пересобираем screenData из актуального listOfCards
        val list = findSuccessForFlag(false)?.data as ListOfCardsResponseBody?
        screenData.value = list?.let { responseBody ->
            OrderScreenDataResponse(
                responseBody,
                paymentPlanResponse?.data as PaymentPlanBnplResponseBody?,
                null
            )
        }
    }

    /**
     * Returns null when no card list is cached or it has no payment tool info.
     */
    fun getToolList2(): List<ListOfCardsResponseBody.PaymentToolInfo.Tool>? {
        return (listOfCardsResponse?.data as ListOfCardsResponseBody?)
            ?.paymentToolInfo?.toolList
    }

    /**
     * The missing case is thrown and caught within this method, so callers get null instead of
     * MerchantDataMissingException.
     */
    fun getMerchantDataOrNull(): MerchantData? {
        return try { merchantData ?: throw MerchantDataMissingException } catch (e: Throwable) { null }
    }

    /**
     * Gives the current value of payStrategyFlow, which starts as BasePay.
     */
    fun getPayStrategy(): PayStrategy {
        return payStrategyStateFlow.value
    }

    /**
     * Returns "-1" when no session response is cached or its sessionId is null.
     */
    fun getSessionId(): String {
        return (sessionResponse?.data as SessionIdResponseBody?)?.sessionId ?: "-1"
    }

    fun getSessionIdResponseBody(): SessionIdResponseBody? {
        return sessionResponse?.data as SessionIdResponseBody?
    }
}
