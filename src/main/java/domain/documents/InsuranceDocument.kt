/*
 * An insurance document offer: title, payload, accept and decline texts, optional linked text.
 */
package domain.documents

data class InsuranceDocument(
    val title: String,
    val payload: String,
    val okButtonText: String,
    val declineButtonText: String,
    val doc: TextWithLinks?,
)
