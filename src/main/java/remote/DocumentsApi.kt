/*
 * Retrofit declarations for reading the agreement template, updated agreements and actual
 * documents, and for accepting agreements. The paths have no leading slash, so they resolve under
 * the base URL's path.
 */
package remote

import documents.agreement.AcceptAgreementsRequest
import documents.agreement.ActualDocumentsResponse
import documents.agreement.AgreementTemplateResponse
import documents.agreement.UpdatedAgreementsResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The user's agreements and documents; answers come wrapped in Result. */
interface DocumentsApi {
    @GET("api/v3/agreements/template")
    suspend fun getAgreementTemplate(): Result<AgreementTemplateResponse>

    @GET("api/v3/agreements/updated")
    suspend fun getUpdatedAgreements(): Result<UpdatedAgreementsResponse>

    /**
     * The request is encoded by the configured converter, and the answer's body is discarded as
     * Unit.
     */
    @POST("api/v3/agreements/accept")
    suspend fun acceptAgreements(@Body request: AcceptAgreementsRequest): Result<Unit>

    @GET("api/v3/documents/actual")
    suspend fun getActualDocuments(): Result<ActualDocumentsResponse>
}
