/*
 * Decodes a JSON payload describing a car, its start and finish locations and a details block into
 * nested immutable data classes through kotlinx.serialization. Details carries receipt rows, a
 * bottom line and an optional GarmeTor section with a state, badge, expanded groups, buttons and a
 * styled text body. Each @SerialName ties a Kotlin property to a differently spelled JSON key, so
 * renaming the property alone leaves the wire format unchanged. No property has a default, so with
 * default Json settings every key must be present, even for nullable types.
 */
package app.aldenex

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DrivingDetailsResponse(
    val car: Car,
    @SerialName("location_start")
    val locationStart: Location,
    @SerialName("location_finish")
    val locationFinish: Location,
    val details: Details,
) {
    @Serializable
    data class Car(
        val number: String,
        val model: String,
        val image: String?
    )

    /**
     * The time field is read from the "timestamp" key as a raw string and is not parsed here.
     */
    @Serializable
    data class Location(
        @SerialName("timestamp")
        val time: String,
        val address: String
    )

    /**
     * The garmeTor field comes from the "lost_benefit" key and is null when that key holds null;
     * rows keep their JSON order.
     */
    @Serializable
    data class Details(
        val rows: List<ReceiptDetails>,
        @SerialName("bottom_text")
        val bottomText: DetailsItem,
        @SerialName("lost_benefit")
        val garmeTor: GarmeTor?
    ) {

        @Serializable
        data class GarmeTor(
            val title: String,
            val state: GarmeTorState,
            val badge: GarmeTorBadge?,
            @SerialName("info_icon")
            val infoIcon: String?,
            val expanded: GarmeTorExpanded,
            @SerialName("action_button")
            val actionButton: GarmeTorActionButton?,
            @SerialName("info_details")
            val details: GarmeTorDetails?
        ) {
            /**
             * Only "collapsed" or "expanded" decode; with default Json settings any other string
             * makes the whole response fail to decode.
             */
            @Serializable
            enum class GarmeTorState {
                @SerialName("collapsed")
                COLLAPSED,

                @SerialName("expanded")
                EXPANDED
            }

            @Serializable
            data class GarmeTorBadge(
                val text: String,
                val icon: String?
            )

            /**
             * Items are nested lists, so [[a, b], [c]] decodes into two groups holding two
             * benefits and one benefit.
             */
            @Serializable
            data class GarmeTorExpanded(
                val items: List<List<GarmeTorExpandedBenefit>>,
            ) {

                /**
                 * The description is read from the "title" key, while value and icon may be null.
                 */
                @Serializable
                data class GarmeTorExpandedBenefit(
                    @SerialName("title")
                    val description: String,
                    val value: String?,
                    val icon: String?,
                )
            }

            /**
             * The link is read from the "action" key.
             */
            @Serializable
            data class GarmeTorActionButton(
                val title: String,
                @SerialName("action")
                val link: String
            )

            @Serializable
            data class GarmeTorDetails(
                val title: String?,
                @SerialName("body")
                val description: List<GarmeTorTextPart>?,
                @SerialName("details_button")
                val detailsButton: GarmeTorDetailsButton?,
                @SerialName("action_button")
                val actionButton: GarmeTorDetailsActionButton?,
            ) {
                @Serializable
                data class GarmeTorDetailsActionButton(
                    val title: String,
                )

                @Serializable
                data class GarmeTorDetailsButton(
                    val title: String,
                    @SerialName("action")
                    val link: String
                )

                /**
                 * The style selects how the text is shown, and the link is read from the nullable
                 * "url" key.
                 */
                @Serializable
                data class GarmeTorTextPart(
                    val style: TextStyle2,
                    val text: String,
                    @SerialName("url")
                    val link: String?
                ) {

                    enum class TextStyle2 {
                        @SerialName("regular")
                        REGULAR,

                        @SerialName("bold")
                        BOLD,

                        @SerialName("link")
                        LINK
                    }
                }
            }

        }

        /**
         * Used for both sides of a row and for the bottom text; color and font are plain strings
         * that are not checked here.
         */
        @Serializable
        data class DetailsItem(
            val text: String,
            @SerialName("icon_url")
            val icon: String?,
            val color: String,
            @SerialName("font_style")
            val font: String
        )

        /**
         * Each row pairs one left item with one right item.
         */
        @Serializable
        data class ReceiptDetails(
            val left: DetailsItem,
            val right: DetailsItem
        )

    }
}
