/*
 * Suspending network API for the payment flow, written in Kotlin's compiled coroutine form. Each
 * method takes a request body (fetchConfig takes none) plus a Continuation, and returns either the
 * result or the coroutine-suspended marker. The calls cover SDK authentication, payment tokens and
 * orders, online payment, session info and card lists. They also cover one-time-password creation
 * and confirmation for payments and card binding, binding status, BNPL plans and bonus balances.
 */
package app.payment;

import spay.sdk.domain.model.request.BindingSessionIdRequestBody;
import spay.sdk.domain.model.request.ConfirmBindingOtpRequestBody;
import spay.sdk.domain.model.request.ConfirmOtpRequestBody;
import spay.sdk.domain.model.request.CreateBindingOtpRequestBody;
import spay.sdk.domain.model.request.CreateOtpSdkRequestBody;
import spay.sdk.domain.model.request.ListOfCardsRequestBody;
import spay.sdk.domain.model.request.PayBindingOtpRequestBody;
import spay.sdk.domain.model.request.PayOnlineRequestBody;
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody;
import spay.sdk.domain.model.request.PaymentOrderRequestBody;
import spay.sdk.domain.model.request.PaymentTokenRequestBody;
import spay.sdk.domain.model.request.SdkAuthRequestBody;
import spay.sdk.domain.model.request.SessionIdRequestBody;
import spay.sdk.domain.model.request.SpasiboBonusesRequestBody;

public interface PaymentApi {

    Object authenticateSdk(SdkAuthRequestBody body, kotlin.coroutines.Continuation continuation);

    Object createPaymentToken(PaymentTokenRequestBody body, kotlin.coroutines.Continuation continuation);

    Object createPaymentOrder(PaymentOrderRequestBody body, kotlin.coroutines.Continuation continuation);

    Object payOnline(PayOnlineRequestBody body, kotlin.coroutines.Continuation continuation);

    Object getSessionInfo(SessionIdRequestBody body, kotlin.coroutines.Continuation continuation);

    /**
     * getCardsPage and getCardList take the same ListOfCardsRequestBody type.
     */
    Object getCardsPage(ListOfCardsRequestBody body, kotlin.coroutines.Continuation continuation);

    Object getCardList(ListOfCardsRequestBody body, kotlin.coroutines.Continuation continuation);

    /**
     * Payment OTP calls use their own request body types, separate from the binding OTP calls
     * below.
     */
    Object createOtpSdk(CreateOtpSdkRequestBody body, kotlin.coroutines.Continuation continuation);

    Object confirmOtp(ConfirmOtpRequestBody body, kotlin.coroutines.Continuation continuation);

    Object fetchConfig(kotlin.coroutines.Continuation continuation);

    Object createBindingOtp(CreateBindingOtpRequestBody body, kotlin.coroutines.Continuation continuation);

    Object payBindingOtp(PayBindingOtpRequestBody body, kotlin.coroutines.Continuation continuation);

    Object confirmBindingOtp(ConfirmBindingOtpRequestBody body, kotlin.coroutines.Continuation continuation);

    Object getBindingStatus(BindingSessionIdRequestBody body, kotlin.coroutines.Continuation continuation);

    /**
     * getBnplPlanDetails and getBnplPlan share the PaymentBnplPlanRequestBody type.
     */
    Object getBnplPlanDetails(PaymentBnplPlanRequestBody body, kotlin.coroutines.Continuation continuation);

    Object getSyrovelBonuses(SpasiboBonusesRequestBody body, kotlin.coroutines.Continuation continuation);

    Object getBnplPlan(PaymentBnplPlanRequestBody body, kotlin.coroutines.Continuation continuation);

    /**
     * Takes the same PaymentTokenRequestBody as createPaymentToken.
     */
    Object createPaymentTokenWithCallback(PaymentTokenRequestBody body, kotlin.coroutines.Continuation continuation);

}
