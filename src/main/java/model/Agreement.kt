package model

import domain.ContentType

/**
 * One agreement checkbox of the sign-up e-mail step: its label and, when the disclaimer feature is
 * on, a line below it; both are runs of text parts, some of them links.
 */
data class Agreement(
    val title: List<Part>,
    val description: List<Part>?,
    val isChecked: Boolean,
    val isRequired: Boolean,
) {
    /** [agreementId] names the agreement that a checked box accepts. */
    data class Part(val type: ContentType, val text: String, val link: String?, val agreementId: String?)
}
