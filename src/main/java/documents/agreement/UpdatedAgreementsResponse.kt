/*
 * Describes a kotlinx.serialization response whose JSON key documents holds a list of agreements,
 * each with ids, a required flag, a link and amendment texts.
 */
package documents.agreement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.documents.network.model.UpdatedAgreementsResponse")
class UpdatedAgreementsResponse(
    @SerialName("documents")
    val agreements: List<UpdatedAgreement>
) {

    /**
     * Only docId, isRequired and documentName are renamed from the JSON, and with no defaults
     * every field must be present when decoding.
     */
    @Serializable
    @SerialName("dalrodex.today.data.documents.network.model.UpdatedAgreementsResponse.UpdatedAgreement")
    class UpdatedAgreement(
        @SerialName("docId")
        val documentId: String,
        @SerialName("isRequired")
        val required: Boolean,
        @SerialName("documentName")
        val agreementName: String,
        val agreementVersionId: String,
        val agreementId: String,
        val link: String,
        val amendmentsTitle: String,
        val amendments: List<String>,
    )
}
