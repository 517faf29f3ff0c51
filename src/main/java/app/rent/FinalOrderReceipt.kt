/*
 * Holds the content of a final order receipt as immutable values: header text, title/value rows,
 * whether an active rent has started, a service fee and an optional GarmeTor block. Nearly every
 * field is nullable, so readers must handle any part being absent. The classes carry no logic.
 */
package app.rent

data class FinalOrderReceipt(
    val title: String?,
    val description: String?,
    val rentResultsInfoRow: List<InfoRow>?,
    val activeRentInfo: ActiveRentInfo?,
    val serviceFeeInfo: InfoItem?,
    val garmeTor: GarmeTor?,
) {
    /**
     * Title and value are nullable independently, so a row may show one without the other.
     */
    data class InfoRow(
        val title: InfoItem?,
        val value: InfoItem?,
    )

    data class InfoItem(
        val text: String?,
        val icon: String?,
        val color: String?,
        val font: String?,
    )

    data class ActiveRentInfo(
        val isActiveRentStarted: Boolean,
    )

    /**
     * Only title and expanded are required. benefitBlocks is a list of lists, so benefits are
     * grouped into separate blocks.
     */
    data class GarmeTor(
        val title: String,
        val expanded: Boolean,
        val badge: Badge?,
        val infoIcon: String?,
        val benefitBlocks: List<List<Benefit>>?,
        val actionButton: ActionButton?,
        val details: Details?,
    ) {
        data class Badge(
            val text: String,
            val icon: String?,
        )

        data class Benefit(
            val description: String,
            val value: String?,
            val icon: String?,
        )

        data class ActionButton(
            val title: String,
            val link: String,
        )

        data class Details(
            val title: String?,
            val description: List<TextPart>?,
            val detailsButton: DetailsButton?,
            val actionButtonTitle: String?,
        ) {
            data class DetailsButton(
                val title: String,
                val link: String,
            )

            /**
             * link is nullable whatever the style is, so a LINK part may still arrive without one.
             */
            data class TextPart(
                val style: TextStyle2,
                val text: String,
                val link: String?,
            ) {
                enum class TextStyle2 {
                    REGULAR, BOLD, LINK
                }
            }
        }
    }
}
