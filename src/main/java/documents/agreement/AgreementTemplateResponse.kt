/*
 * Decodes the agreement template answer into checks, each with the styled text parts of its label.
 * A disclaimer and isChecked may be absent, and then they decode as null.
 */
package documents.agreement

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The sign-up agreement template: the checks, each a run of styled text parts. */
@Serializable
class AgreementTemplateResponse(
    @SerialName("checks") val checks: List<Agreement>,
) {
    @Serializable
    class Agreement(
        @SerialName("textStyles") val textStyles: List<TextPart>,
        @SerialName("disclaimer") val disclaimer: List<TextPart>? = null,
        @SerialName("isRequired") val isRequired: Boolean,
        @SerialName("isChecked") val isChecked: Boolean? = null,
    ) {
        @Serializable
        class TextPart(
            @SerialName("style") val style: Style,
            @SerialName("text") val text: String,
            @SerialName("link") val link: String? = null,
            @SerialName("agreementId") val agreementId: String? = null,
        ) {
            /**
             * A style name outside these three fails decoding of the whole template.
             */
            @Serializable
            enum class Style { TEXT, DISCLAIMER, LINK }
        }
    }
}
