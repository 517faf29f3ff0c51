/*
 * Turns DocumentsApi responses into domain models for the repository interface. Each read method
 * takes the API's Result and maps only its success value through a private mapper, so an API
 * failure reaches the caller unchanged, while an exception thrown inside a mapper is not caught by
 * Result.map and propagates. acceptAgreements goes the other way, wrapping plain ids into a
 * request. No state is held besides the injected API, so calls need no particular order.
 */
package app.documents

import documents.agreement.AcceptAgreementsRequest
import documents.agreement.ActualDocumentsResponse
import documents.agreement.AgreementTemplateResponse
import documents.agreement.UpdatedAgreementsResponse
import domain.AgreementTemplate
import domain.ApiAgreement
import domain.ContentType
import domain.ActualDocument
import remote.DocumentsApi

class DocumentsRepositoryImpl(
    private val documentsService: DocumentsApi
) : DocumentsRepository {

    override suspend fun getUserAgreementTemplate(): Result<AgreementTemplate> {
        return documentsService
            .getAgreementTemplate()
            .map(::toAgreementTemplate)
    }

    override suspend fun getUpdatedAgreements(): Result<List<ApiAgreement>> {
        return documentsService
            .getUpdatedAgreements()
            .map {
                // Mapped one to one in response order; an empty agreements list yields an empty
                // result list.
                it.agreements.map(::toUpdatedAgreement)
            }
    }

    override suspend fun acceptAgreements(agreementIds: List<String>): Result<Unit> {
        // Each id becomes one request entry in the same order, duplicates included; an empty list
        // still sends a request with no entries, and the API's Result is returned as is.
        return documentsService
            .acceptAgreements(
                request = AcceptAgreementsRequest(
                    agreements = agreementIds.map { agreementId ->
                        AcceptAgreementsRequest.Agreement(agreementId)
                    }
                )
            )
    }

    override suspend fun getActualDocuments(): Result<List<ActualDocument>> {
        return documentsService
            .getActualDocuments()
            .map {
                it.documents.map(::toDocument)
            }
    }


    /**
     * The ActualDocument version comes from agreementVersionId, not from a separate document version.
     */
    private fun toDocument(document: ActualDocumentsResponse.Document) =
        ActualDocument(
            id = document.documentId,
            name = document.documentName,
            versionId = document.agreementVersionId,
            agreementId = document.agreementId,
            link = document.link
        )

    /**
     * Serves both the text parts and the disclaimer parts of a section, copying text, link and
     * agreementId unchanged and translating only the style.
     */
    private fun toAgreementSection(data: AgreementTemplateResponse.Agreement.TextPart): AgreementTemplate.AgreementSection.TextPart {
        return AgreementTemplate.AgreementSection.TextPart(
            contentType = toContentType(data.style),
            text = data.text,
            link = data.link,
            agreementId = data.agreementId,
        )
    }

    private fun toAgreementTemplate(response: AgreementTemplateResponse): AgreementTemplate {
        // A missing isChecked counts as unchecked, while a missing disclaimer stays null rather
        // than becoming an empty list.
        val agreements = response.checks.map { agreement ->
            AgreementTemplate.AgreementSection(
                textStyles = agreement.textStyles.map(::toAgreementSection),
                disclaimer = agreement.disclaimer?.map(::toAgreementSection),
                required = agreement.isRequired,
                checked = agreement.isChecked ?: false,
            )
        }
        return AgreementTemplate(agreements = agreements)
    }

    private fun toContentType(style: AgreementTemplateResponse.Agreement.TextPart.Style): ContentType {
        // With no else branch, a new Style value stops compilation until it is mapped here.
        return when (style) {
            AgreementTemplateResponse.Agreement.TextPart.Style.TEXT -> ContentType.TEXT
            AgreementTemplateResponse.Agreement.TextPart.Style.DISCLAIMER -> ContentType.DISCLAIMER
            AgreementTemplateResponse.Agreement.TextPart.Style.LINK -> ContentType.LINK
        }
    }

    private fun toUpdatedAgreement(agreement: UpdatedAgreementsResponse.UpdatedAgreement) =
        ApiAgreement(
            agreementId = agreement.agreementId,
            required = agreement.required,
            name = agreement.agreementName,
            versionId = agreement.agreementVersionId,
            documentId = agreement.documentId,
            link = agreement.link,
            amendmentsTitle = agreement.amendmentsTitle,
            amendments = agreement.amendments
        )
}
