package domain

/** The agreement checkboxes shown at sign-up: each section is a run of text parts, some of them links. */
data class AgreementTemplate(
    val agreements: List<AgreementSection>,
) {
    data class AgreementSection(
        val textStyles: List<TextPart>,
        val disclaimer: List<TextPart>?,
        val required: Boolean,
        val checked: Boolean,
    ) {
        data class TextPart(
            val contentType: ContentType,
            val text: String,
            val link: String?,
            val agreementId: String?,
        )
    }
}

enum class ContentType { TEXT, DISCLAIMER, LINK }
