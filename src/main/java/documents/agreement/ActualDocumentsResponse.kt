/*
 * Decodes a JSON response listing documents. Each entry's JSON keys map onto Kotlin properties,
 * with "docId" read into documentId.
 */
package documents.agreement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ActualDocumentsResponse(
    @SerialName("documents") val documents: List<Document>
) {
    /**
     * Every field is non-null and has no default, so an entry missing any key makes decoding fail.
     */
    @Serializable
    class Document(
        @SerialName("docId") val documentId: String,
        @SerialName("documentName") val documentName: String,
        @SerialName("agreementVersionId") val agreementVersionId: String,
        @SerialName("agreementId") val agreementId: String,
        @SerialName("link") val link: String,
    )
}
