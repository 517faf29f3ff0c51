/*
 * Retrofit interface for a penalty's installment plan. It fetches the plan, pays the whole plan or
 * a single schedule entry, and reads the paid status of either. The payment POSTs only submit the
 * payment, and the outcome is read afterwards through the matching GET endpoints, which the
 * repository polls.
 */
package penalty.installment

import app.installment.request.InstallmentIdRequest
import app.installment.request.InstallmentScheduleRequest
import app.installment.InstallmentPaymentStatus as InstallmentPaymentsResponse
import app.installment.InstallmentPaymentStatus as PaymentStatusResponse
import app.installment.InstallmentPlanResponse as PenaltyInstallmentResponse
import dalrodex.today.api.response.BaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface InstallmentApi {
    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path, while
     * the other paths start at the host root.
     */
    @GET("api/v3/installment")
    suspend fun getInstallment(
        @Query("penalty_id") penaltyId: String
    ): PenaltyInstallmentResponse

    /**
     * This shares its path with the POST below, and the GET reads the paid flag for the whole
     * plan.
     */
    @GET("/api/v3/installment/payment/all")
    suspend fun getInstallmentPayments(
        @Query("installment_id") installmentId: String
    ): InstallmentPaymentsResponse

    @POST("/api/v3/installment/payment/all")
    suspend fun payAllInstallments(
        @Body installmentFullPaymentBody: InstallmentIdRequest
    ): BaseResponse

    /**
     * Declared without a result, so the caller receives no response body from this call.
     */
    @POST("/api/v3/installment/payment")
    suspend fun payInstallment(
        @Body installmentPointBody: InstallmentScheduleRequest
    )

    @GET("/api/v3/installment/payment")
    suspend fun getPaymentStatus(
        @Query("schedule_id") scheduleId: String
    ): PaymentStatusResponse
}
