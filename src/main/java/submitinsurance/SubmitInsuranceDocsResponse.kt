/*
 * Serializable forms of the casco documents prompt. Snake-case JSON keys are mapped to the fields
 * by SerialName, and a missing text_with_links key decodes as null.
 */
package submitinsurance

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The casco documents that the user accepts or declines (`CarInfoResponse.submitDocs`). */
@Serializable
data class SubmitInsuranceDocsResponse(
    val title: String,
    @SerialName("submit_payload") val submitPayload: String,
    @SerialName("ok_button_text") val okButtonText: String,
    @SerialName("cancel_button_text") val cancelButtonText: String,
    @SerialName("text_with_links") val textWithLinksResponse: TextWithLinksResponse? = null,
)

/**
 * A missing placeholders key decodes as null rather than as an empty list.
 */
@Serializable
data class TextWithLinksResponse(val text: String, val placeholders: List<CascoPlaceholderResponse>? = null)

/**
 * All three fields are required and non-null, so a missing one fails decoding.
 */
@Serializable
data class CascoPlaceholderResponse(val pattern: String, val text: String, val link: String)
