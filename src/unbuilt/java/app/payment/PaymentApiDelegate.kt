/*
 * Serves the payment API by fetching the current session from the controller on every call and
 * forwarding the request to it. Most methods pass the body through unchanged. Feature flags pick
 * the bonus endpoint version and the format of bonus amounts in online payments. getCardsPage
 * clears the lastPan field before sending.
 */
package app.payment

import spay.sdk.domain.model.request.BindingSessionIdRequestBody
import spay.sdk.domain.model.request.ConfirmBindingOtpRequestBody
import spay.sdk.domain.model.request.ConfirmOtpRequestBody
import spay.sdk.domain.model.request.CreateBindingOtpRequestBody
import spay.sdk.domain.model.request.CreateOtpSdkRequestBody
import spay.sdk.domain.model.request.ListOfCardsRequestBody
import spay.sdk.domain.model.request.PayBindingOtpRequestBody
import spay.sdk.domain.model.request.PayOnlineRequestBody
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody
import spay.sdk.domain.model.request.PaymentOrderRequestBody
import spay.sdk.domain.model.request.PaymentTokenRequestBody
import spay.sdk.domain.model.request.SdkAuthRequestBody
import spay.sdk.domain.model.request.SessionIdRequestBody
import spay.sdk.domain.model.request.SpasiboBonusesRequestBody

/**
 * No session is cached here, so each request uses whatever session getSession returns at call
 * time.
 */
class PaymentApiDelegate(
    private val apiProvider: PaymentSessionController,
    private val featureFlags: FeatureFlags
) : PaymentApi {

    override suspend fun createOtpSdk(createOtpSdkRequestBody: CreateOtpSdkRequestBody) = apiProvider.getSession().createOtpSdk(createOtpSdkRequestBody)

    override suspend fun authenticateSdk(sdkAuthRequestBodyWrapper: SdkAuthRequestBody) = apiProvider.getSession().authenticateSdk(sdkAuthRequestBodyWrapper)

    override suspend fun createPaymentToken(paymentTokenRequestWrapper: PaymentTokenRequestBody) = apiProvider.getSession().createPaymentToken(paymentTokenRequestWrapper)

    override suspend fun confirmOtp(confirmOtpRequestWrapper: ConfirmOtpRequestBody) = apiProvider.getSession().confirmOtp(confirmOtpRequestWrapper)

    override suspend fun getSessionInfo(sessionIdRequestWrapper: SessionIdRequestBody) = apiProvider.getSession().getSessionInfo(sessionIdRequestWrapper)

    override suspend fun fetchConfig() = apiProvider.getSession().fetchConfig()

    override suspend fun getCardList(listOfCardsRequestWrapper: ListOfCardsRequestBody) = apiProvider.getSession().getCardList(listOfCardsRequestWrapper)

    /**
     * The copy clears lastPan, so the page request is always sent without it whatever the caller
     * set.
     */
    override suspend fun getCardsPage(listOfCardsRequestWrapper: ListOfCardsRequestBody) =
        apiProvider.getSession().getCardsPage(listOfCardsRequestWrapper.copy(lastPan = null))

    override suspend fun createBindingOtp(createBindingOtpRequestBody: CreateBindingOtpRequestBody) =
        apiProvider.getSession().createBindingOtp(createBindingOtpRequestBody)

    override suspend fun createPaymentOrder(paymentOrderRequestBodyWrapper: PaymentOrderRequestBody) =
        apiProvider.getSession().createPaymentOrder(paymentOrderRequestBodyWrapper)

    /**
     * BOTH is checked first and, like S_BONUSES_V2, selects "v2"; only S_BONUSES_V1 alone selects
     * "v1". With none enabled the call throws instead of reaching the session.
     */
    override suspend fun getSyrovelBonuses(sPasibologonRequestBodyWrapper: SpasiboBonusesRequestBody) =
        when {
            featureFlags.isEnabled(FeatureToggles.FeatureFlag.BOTH) -> apiProvider.getSession().getSyrovelBonuses(sPasibologonRequestBodyWrapper, "v2")

            featureFlags.isEnabled(FeatureToggles.FeatureFlag.S_BONUSES_V2) -> apiProvider.getSession().getSyrovelBonuses(sPasibologonRequestBodyWrapper, "v2")

            featureFlags.isEnabled(FeatureToggles.FeatureFlag.S_BONUSES_V1) -> apiProvider.getSession().getSyrovelBonuses(sPasibologonRequestBodyWrapper, "v1")

            else -> throw IllegalArgumentException("SBonuses Feature disabled")
        }

    /**
     * The session call's result is discarded, so this always returns Unit.
     */
    override suspend fun createPaymentTokenWithCallback(
        paymentTokenRequestWrapper: PaymentTokenRequestBody
    ) {
        apiProvider.getSession().createPaymentTokenWithCallback(paymentTokenRequestWrapper)
    }

    override suspend fun payBindingOtp(payBindingOtpWrapper: PayBindingOtpRequestBody) = apiProvider.getSession().payBindingOtp(payBindingOtpWrapper)

    override suspend fun getBindingStatus(bindingSessionIdRequestWrapper: BindingSessionIdRequestBody) =
        apiProvider.getSession().getBindingStatus(bindingSessionIdRequestWrapper)

    override suspend fun getBnplPlan(paymentBnplRequestWrapper: PaymentBnplPlanRequestBody) =
        apiProvider.getSession().getBnplPlan(paymentBnplRequestWrapper)

    override suspend fun getBnplPlanDetails(paymentBnplPlanRequestWrapper: PaymentBnplPlanRequestBody) =
        apiProvider.getSession().getBnplPlanDetails(paymentBnplPlanRequestWrapper)

    /**
     * Only bodies with sumBonuses set are rewritten; others go out as given.
     */
    override suspend fun payOnline(paymentWrapper: PayOnlineRequestBody) = run {
        // в зависимости от версии s-bonuses бэк ожидает число или строку с разделителем
        val adaptedPayment = if (paymentWrapper.sumBonuses != null) when {
            // Unless BOTH or S_BONUSES_V2 is on, sBonuses is sent as an integer parsed from the
            // value's text; this also applies when no bonus flag is on.
            featureFlags.isEnabled(FeatureToggles.FeatureFlag.BOTH).not() &&
                    featureFlags.isEnabled(FeatureToggles.FeatureFlag.S_BONUSES_V2).not() ->
                paymentWrapper.copy(
                    sBonuses = paymentWrapper.sumBonuses.toString().toInt()
                )

            else -> StringBuilder(paymentWrapper.sumBonuses.toString())
                .insert(
                    paymentWrapper.sumBonuses.toString().lastIndex.minus(1), '.'
                )
                .toString()
                .let {
                    // For v2, a dot goes before the last two digits: 12345 has lastIndex 4, the
                    // insert index is 3, and "123.45" is sent as a string.
                    paymentWrapper.copy(
                        sBonuses = it
                    )
                }
        } else paymentWrapper
        apiProvider.getSession().payOnline(adaptedPayment)
    }

    override suspend fun confirmBindingOtp(confirmBindingRequestBody: ConfirmBindingOtpRequestBody) = apiProvider.getSession().confirmBindingOtp(confirmBindingRequestBody)

}
