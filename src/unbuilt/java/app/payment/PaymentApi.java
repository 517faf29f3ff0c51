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

/**
 * Suspend-style endpoints: each takes a continuation and returns either the result or a suspension
 * marker, so callers must be coroutine-aware.
 */
public interface PaymentApi {

    /**
     * Authenticates the SDK session; other calls on this interface take request bodies that may
     * depend on it.
     */
    Object authenticateSdk(SdkAuthRequestBody body, cl.c_2 continuation);

    Object createPaymentToken(PaymentTokenRequestBody body, cl.c_2 continuation);

    Object createPaymentOrder(PaymentOrderRequestBody body, cl.c_2 continuation);

    Object payOnline(PayOnlineRequestBody body, cl.c_2 continuation);

    Object getSessionInfo(SessionIdRequestBody body, cl.c_2 continuation);

    Object getCardsPage(ListOfCardsRequestBody body, cl.c_2 continuation);

    Object getCardList(ListOfCardsRequestBody body, cl.c_2 continuation);

    Object createOtpSdk(CreateOtpSdkRequestBody body, cl.c_2 continuation);

    Object confirmOtp(ConfirmOtpRequestBody body, cl.c_2 continuation);

    /**
     * The only endpoint without a request body; it takes just the continuation.
     */
    Object fetchConfig(cl.c_2 continuation);

    Object createBindingOtp(CreateBindingOtpRequestBody body, cl.c_2 continuation);

    Object payBindingOtp(PayBindingOtpRequestBody body, cl.c_2 continuation);

    Object confirmBindingOtp(ConfirmBindingOtpRequestBody body, cl.c_2 continuation);

    Object getBindingStatus(BindingSessionIdRequestBody body, cl.c_2 continuation);

    Object getBnplPlanDetails(PaymentBnplPlanRequestBody body, cl.c_2 continuation);

    Object getSyrovelBonuses(SpasiboBonusesRequestBody body, cl.c_2 continuation);

    Object getBnplPlan(PaymentBnplPlanRequestBody body, cl.c_2 continuation);

    /**
     * Same request body as createPaymentToken, but resumes through the callback-style continuation
     * instead of the plain one.
     */
    Object createPaymentTokenWithCallback(PaymentTokenRequestBody body, SuspendCallContinuation continuation);

}
