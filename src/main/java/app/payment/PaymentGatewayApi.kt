/*
 * Declares the payment gateway's Retrofit endpoints, each a suspending POST whose path is resolved
 * against the Retrofit base URL. All but sdkAuth sit under sdk-gateway with a version segment. All
 * but paymentTokenNoBody return retrofit Response, so HTTP error codes come back as values for
 * callers to inspect instead of being thrown. Those typed Response<Unit> carry only status and
 * headers.
 */
package app.payment

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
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

interface PaymentGatewayApi {

    /**
     * Sends no body at all; the outcome is judged by the status in the Response.
     */
    @POST("sdk-gateway/v1/revokeTokenSdk")
    suspend fun revokeTokenSdk(): Response<Unit>

    @POST("sdk-gateway/v1/confirmBindingOtp")
    suspend fun confirmBindingOtp(@Body confirmBindingOtpRequestBody: ConfirmBindingOtpRequestBody): Response<Unit>

    /**
     * Served from v2; createPaymentPlan posts the same body type to a v1 path and gets a different
     * DTO.
     */
    @POST("sdk-gateway/v2/paymentPlanBnpl")
    suspend fun paymentPlanBnpl(@Body paymentBnplPlanRequestBody: PaymentBnplPlanRequestBody): Response<PaymentPlanBnplResponseBodyDto>

    @POST("sdk-gateway/v1/bindingSession")
    suspend fun bindingSession(@Body bindingSessionIdRequestBody: BindingSessionIdRequestBody): Response<BindingSessionResponseBodyDto>

    /**
     * Same path as paymentTokenNoBody; this form exposes the parsed token DTO and the HTTP status.
     */
    @POST("sdk-gateway/v1/paymentToken")
    suspend fun paymentToken(@Body paymentTokenRequestBody: PaymentTokenRequestBody): Response<PaymentTokenResponseBodyDto>

    @POST("sdk-gateway/v1/sessionId")
    suspend fun sessionId(@Body sessionIdRequestBody: SessionIdRequestBody): Response<SessionIdResponseBodyDto>

    @POST("sdk-gateway/v1/paymentOrder")
    suspend fun paymentOrder(@Body paymentOrderRequestBody: PaymentOrderRequestBody): Response<PaymentOrderResponseBodyDto>

    @POST("sdk-gateway/v1/confirmOtp")
    suspend fun confirmOtp(@Body confirmOtpRequestBody: ConfirmOtpRequestBody): Response<ConfirmOtpResponseBodyDto>

    @POST("sdk-gateway/v1/createBindingOtp")
    suspend fun createBindingOtp(@Body createBindingOtpRequestBody: CreateBindingOtpRequestBody): Response<CreateBindingOtpResponseBodyDto>

    @POST("sdk-gateway/v1/createOtp")
    suspend fun createOtp(@Body createOtpSdkRequestBody: CreateOtpSdkRequestBody): Response<CreateOtpSdkResponseBodyDto>

    /**
     * Only endpoint outside sdk-gateway, so it resolves against the base URL under
     * sberpay-auth/v2.
     */
    @POST("sberpay-auth/v2/sdkAuth")
    suspend fun sdkAuth(@Body sdkAuthRequestBody: SdkAuthRequestBody): Response<SdkAuthResponseBodyDto>

    /**
     * v3 path; listPaymentAccounts reuses this request and response type on a v1 path.
     */
    @POST("sdk-gateway/v3/listCards")
    suspend fun listCards(@Body listOfCardsRequestBody: ListOfCardsRequestBody): Response<ListOfCardsResponseBodyDto>

    /**
     * Like confirmBindingOtp and payOnline, success is read from the status only, since the body
     * type is Unit.
     */
    @POST("sdk-gateway/v1/payBinding")
    suspend fun payBinding(@Body payBindingOtpRequestBody: PayBindingOtpRequestBody): Response<Unit>

    @POST("sdk-gateway/v1/createPaymentPlan")
    suspend fun createPaymentPlan(@Body paymentBnplPlanRequestBody: PaymentBnplPlanRequestBody): Response<PartsPaymentPlanBnplResponseBodyDto>

    @POST("sdk-gateway/v1/listPaymentAccounts")
    suspend fun listPaymentAccounts(@Body listOfCardsRequestBody: ListOfCardsRequestBody): Response<ListOfCardsResponseBodyDto>

    @POST("sdk-gateway/v1/payOnline")
    suspend fun payOnline(@Body payOnlineRequestBody: PayOnlineRequestBody): Response<Unit>

    /**
     * No declared return type: the call completes with Unit, and without a Response wrapper
     * Retrofit signals a non-2xx reply by throwing HttpException.
     */
    @POST("sdk-gateway/v1/paymentToken")
    suspend fun paymentTokenNoBody(@Body paymentTokenRequestBody: PaymentTokenRequestBody)

    @POST("sdk-gateway/{version}/orderSyrovelBonuses")
    suspend fun orderSyrovelBonuses(
        @Body syrovelBonusesRequestBody: SpasiboBonusesRequestBody,
        @Path("version") endPointVersion: String,
    ): Response<SpasiboBonusesResponseBodyDto>
}
