/*
 * Declares the Retrofit endpoints for a signup flow as suspend functions. The endpoints read or
 * reset the current signup step, submit an email, upload and list additional documents, and submit
 * identity data to /visa, /dl and /passport. Every call sends a version query parameter. Three
 * methods hit the same GET /signup/step and differ only in extra query parameters or in the
 * response type the body is parsed into.
 */
package app.signup

import request.CbrFlowRequestBody
import request.EmailRequestBody
import response.AgreementResponse
import response.CbrFlowResponse
import response.RegistrationStatusResponse
import okhttp3.MultipartBody
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Multipart
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Body
import retrofit2.http.Part
import dalrodex.today.api.response.DocumentsResponse
import dalrodex.today.api.response.RegistrationStepResponse
import dalrodex.today.api.response.SessionStepResponse

interface SignupApi {

    /**
     * Same endpoint as getRegistrationStatus, plus a checkStepForApplicant flag. Retrofit sends
     * the appcode list as repeated parameters, for example appcode=cs&appcode=common.
     */
    @GET("/signup/step")
    suspend fun resetRegistrationStatus(
        @Query("version") version: Int,
        @Query("checkStepForApplicant") reset: Boolean,
        @Query("appcode") appcode: List<String> = listOf("cs", "common")
    ): CbrFlowResponse

    @POST("/signup/email")
    suspend fun postEmail(
        @Body model: EmailRequestBody,
        @Query("version") version: Int
    ): SessionStepResponse

    @GET("/signup/step")
    suspend fun getRegistrationStatus(
        @Query("version") version: Int,
        @Query("appcode") appcode: List<String> = listOf("cs", "common")
    ): CbrFlowResponse


    /**
     * The id fills the {id} path segment, and the request body is multipart with the given file
     * part.
     */
    @Multipart
    @PUT("/additional_docs/{id}")
    suspend fun putAdditionalDoc(
        @Path("id") id: String,
        @Query("version") version: Int,
        @Part file: MultipartBody.Part
    ): RegistrationStepResponse



    @GET("/additional_docs/list")
    suspend fun getFennoZaList(
        @Query("version") version: Int
    ): DocumentsResponse



    /**
     * Although named post, this and the next two calls use HTTP PUT with a JSON-style body.
     */
    @PUT("/visa")
    suspend fun postVisa(
        @Body cbrFlowRequestBody: CbrFlowRequestBody,
        @Query("version") version: Int
    ): CbrFlowResponse

    @PUT("/dl")
    suspend fun postDl(
        @Body cbrFlowRequestBody: CbrFlowRequestBody,
        @Query("version") version: Int
    ): CbrFlowResponse

    @PUT("/passport")
    suspend fun postPassport(
        @Body cbrFlowRequestBody: CbrFlowRequestBody,
        @Query("version") version: Int
    ): CbrFlowResponse

    @GET("/passport/country/types")
    suspend fun getPassportCountryTypes(
        @Query("version") version: Int
    ): AgreementResponse


    /**
     * Same request as getRegistrationStatus, but the body is parsed as RegistrationStatusResponse.
     */
    @GET("/signup/step")
    suspend fun getTimerStatus(
        @Query("version") version: Int,
        @Query("appcode") appcode: List<String> = listOf("cs", "common")
    ): RegistrationStatusResponse

}
