/*
 * Declares suspending operations that load the agreement template, updated agreements and actual
 * documents, and accept agreements, each returning a Result.
 */
package app.documents

import domain.AgreementTemplate
import domain.ApiAgreement
import domain.ActualDocument

/** Agreements and Documents repository **/
interface DocumentsRepository {
    suspend fun getUserAgreementTemplate(): Result<AgreementTemplate>
    suspend fun getUpdatedAgreements(): Result<List<ApiAgreement>>
    suspend fun acceptAgreements(agreementIds: List<String>): Result<Unit>
    suspend fun getActualDocuments(): Result<List<ActualDocument>>
}
