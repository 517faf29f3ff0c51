package garmetor

/**
 * The lost-benefit block of a finished trip as the screens show it: a title with its badge and info icon, rows
 * of benefits shown when expanded, an action button and the details that its sheet tells.
 */
data class GarmeTorUiModel(
    val title: String,
    val isExpanded: Boolean,
    val badge: Badge?,
    val infoIcon: String?,
    val benefitBlocks: List<List<Benefit>>?,
    val actionButton: ActionButton?,
    val details: Details?,
) {
    data class Badge(val text: String, val icon: String?)

    data class Benefit(val description: String, val value: String?, val icon: String?)

    data class ActionButton(val title: String, val link: String)

    data class Details(
        val title: String?,
        val description: List<TextPart>?,
        val detailsButton: DetailsButton?,
        val actionButtonTitle: String?,
    ) {
        data class DetailsButton(val title: String, val link: String)

        data class TextPart(val style: TextStyle, val text: String, val spanLink: String?) {
            enum class TextStyle { REGULAR, BOLD, LINK }
        }
    }
}
