package app.payment

import nr.w_2
import qr.a_2
import qr.o_2
import qr.s_2
import spay.sdk.data.dto.response.PartsPaymentPlanBnplResponseBodyDto
import spay.sdk.data.dto.response.PaymentOrderResponseBodyDto
import spay.sdk.data.dto.response.PaymentPlanBnplResponseBodyDto
import spay.sdk.data.dto.response.PaymentTokenResponseBodyDto
import spay.sdk.data.dto.response.SdkAuthResponseBodyDto
import spay.sdk.data.dto.response.SessionIdResponseBodyDto
import spay.sdk.data.dto.response.binding.BindingSessionResponseBodyDto
import spay.sdk.data.dto.response.binding.CreateBindingOtpResponseBodyDto
import spay.sdk.data.dto.response.listOfCards.ListOfCardsResponseBodyDto
import spay.sdk.data.dto.response.otp.ConfirmOtpResponseBodyDto
import spay.sdk.data.dto.response.otp.CreateOtpSdkResponseBodyDto
import spay.sdk.data.dto.response.spasibo.SpasiboBonusesResponseBodyDto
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
 * Each method posts to a path relative to the client's base URL; the annotation value is the path
 * and the annotated parameter is the request body.
 */
interface PaymentGatewayApi {

    @o_2("sdk-gateway/v1/revokeTokenSdk")
    suspend fun revokeTokenSdk(): w_2<Unit>

    @o_2("sdk-gateway/v1/confirmBindingOtp")
    suspend fun confirmBindingOtp(@a_2 confirmBindingOtpRequestBody: ConfirmBindingOtpRequestBody): w_2<Unit>

    @o_2("sdk-gateway/v2/paymentPlanBnpl")
    suspend fun paymentPlanBnpl(@a_2 paymentBnplPlanRequestBody: PaymentBnplPlanRequestBody): w_2<PaymentPlanBnplResponseBodyDto>

    @o_2("sdk-gateway/v1/bindingSession")
    suspend fun bindingSession(@a_2 bindingSessionIdRequestBody: BindingSessionIdRequestBody): w_2<BindingSessionResponseBodyDto>

    @o_2("sdk-gateway/v1/paymentToken")
    suspend fun paymentToken(@a_2 paymentTokenRequestBody: PaymentTokenRequestBody): w_2<PaymentTokenResponseBodyDto>

    @o_2("sdk-gateway/v1/sessionId")
    suspend fun sessionId(@a_2 sessionIdRequestBody: SessionIdRequestBody): w_2<SessionIdResponseBodyDto>

    @o_2("sdk-gateway/v1/paymentOrder")
    suspend fun paymentOrder(@a_2 paymentOrderRequestBody: PaymentOrderRequestBody): w_2<PaymentOrderResponseBodyDto>

    @o_2("sdk-gateway/v1/confirmOtp")
    suspend fun confirmOtp(@a_2 confirmOtpRequestBody: ConfirmOtpRequestBody): w_2<ConfirmOtpResponseBodyDto>

    @o_2("sdk-gateway/v1/createBindingOtp")
    suspend fun createBindingOtp(@a_2 createBindingOtpRequestBody: CreateBindingOtpRequestBody): w_2<CreateBindingOtpResponseBodyDto>

    @o_2("sdk-gateway/v1/createOtp")
    suspend fun createOtp(@a_2 createOtpSdkRequestBody: CreateOtpSdkRequestBody): w_2<CreateOtpSdkResponseBodyDto>

    /**
     * This path lives under a different prefix from the rest, so it differs from the other gateway
     * calls here.
     */
    @o_2("sberpay-auth/v2/sdkAuth")
    suspend fun sdkAuth(@a_2 sdkAuthRequestBody: SdkAuthRequestBody): w_2<SdkAuthResponseBodyDto>

    @o_2("sdk-gateway/v3/listCards")
    suspend fun listCards(@a_2 listOfCardsRequestBody: ListOfCardsRequestBody): w_2<ListOfCardsResponseBodyDto>

    @o_2("sdk-gateway/v1/payBinding")
    suspend fun payBinding(@a_2 payBindingOtpRequestBody: PayBindingOtpRequestBody): w_2<Unit>

    /**
     * Takes the same request body type as paymentPlanBnpl but returns a different response type.
     */
    @o_2("sdk-gateway/v1/createPaymentPlan")
    suspend fun createPaymentPlan(@a_2 paymentBnplPlanRequestBody: PaymentBnplPlanRequestBody): w_2<PartsPaymentPlanBnplResponseBodyDto>

    /**
     * Reuses the card-list request and response types of listCards under another path.
     */
    @o_2("sdk-gateway/v1/listPaymentAccounts")
    suspend fun listPaymentAccounts(@a_2 listOfCardsRequestBody: ListOfCardsRequestBody): w_2<ListOfCardsResponseBodyDto>

    @o_2("sdk-gateway/v1/payOnline")
    suspend fun payOnline(@a_2 payOnlineRequestBody: PayOnlineRequestBody): w_2<Unit>

    /**
     * Posts to the same path as paymentToken but declares no return type, so the response body is
     * not handed back to the caller.
     */
    @o_2("sdk-gateway/v1/paymentToken")
    suspend fun paymentTokenNoBody(@a_2 paymentTokenRequestBody: PaymentTokenRequestBody)

    /**
     * The version segment is filled from endPointVersion at call time, so one method reaches every
     * version of this endpoint.
     */
    @o_2("sdk-gateway/{version}/orderSyrovelBonuses")
    suspend fun orderSyrovelBonuses(
        @a_2 syrovelBonusesRequestBody: SpasiboBonusesRequestBody,
        @s_2("version") endPointVersion: String,
    ): w_2<SpasiboBonusesResponseBodyDto>
}
