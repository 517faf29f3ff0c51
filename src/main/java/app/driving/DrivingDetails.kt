/*
 * Describes one trip: start and finish places with timestamps, the car, receipt lines as
 * title/value text pairs, a styled service-fee text and an optional GarmeTor block. Text bundles a
 * string with an optional icon URL plus color and font strings, and is reused for receipt cells
 * and the fee info. The types nested in GarmeTor are marked for kotlinx serialization, while the
 * outer classes are plain data classes.
 */
package app.driving

import java.time.ZonedDateTime
import kotlinx.serialization.Serializable

data class DrivingDetails(
    val startLocation: String,
    val startDate: ZonedDateTime,
    val finishLocation: String,
    val finishDate: ZonedDateTime,
    val car: Car,
    val receiptDetails: List<ReceiptDetails>,
    val serviceFeeInfo: Text,
    val garmeTor: GarmeTor?
) {

    data class Car(
        val number: String,
        val model: String,
        val photoUrl: String?
    )

    data class ReceiptDetails(
        val title: Text,
        val value: Text
    )

    data class Text(
        val value: String,
        val iconUrl: String?,
        val color: String,
        val font: String
    )

    data class GarmeTor(
        val title: String,
        val expanded: Boolean,
        val badge: Badge?,
        val infoIcon: String?,
        val benefitBlocks: List<List<Benefit>>?,
        val actionButton: ActionButton?,
        val details: Details?
    ) {
        @Serializable
        data class Badge(
            val text: String,
            val icon: String?
        )

        @Serializable
        data class Benefit(
            val description: String,
            val value: String?,
            val icon: String?
        )

        @Serializable
        data class ActionButton(
            val title: String,
            val link: String
        )

        @Serializable
        data class Details(
            val title: String?,
            val description: List<TextPart>?,
            val detailsButton: DetailsButton?,
            val actionButtonTitle: String?
        ) {

            /**
             * A description is a sequence of these parts, each with one style and an optional
             * link.
             */
            @Serializable
            data class TextPart(
                val style: TextStyle,
                val text: String,
                val link: String?
            ) {
                enum class TextStyle {
                    REGULAR,
                    BOLD,
                    LINK
                }
            }

            @Serializable
            data class DetailsButton(
                val title: String,
                val link: String
            )
        }
    }
}
