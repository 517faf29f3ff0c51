/*
 * Holds the benefits program's details page as plain nested data. Sections and checkboxes are
 * built from TextPart runs, each styled REGULAR, BOLD or LINK.
 */
package garrotor

/** The benefits program's details page, with the fields the repository's mapping fills. */
data class BenefitsDetails(
    val imageUrl: String?,
    val title: String?,
    val benefits: List<Section>?,
    val detailsButton: Button?,
    val checkboxes: List<Checkbox>?,
    val actionCaption: String?,
    val actionButton: Button?,
) {
    data class Section(val url: String?, val iconUrl: String?, val description: List<TextPart>)

    data class Button(val iconUrl: String?, val title: String?, val action: String?)

    /**
     * required and code are kept as given; nothing here checks that required boxes are ticked.
     */
    data class Checkbox(val description: List<TextPart>, val required: Boolean, val code: String?)

    data class TextPart(val style: TextStyle, val text: String, val url: String?)

    enum class TextStyle { REGULAR, BOLD, LINK }
}
