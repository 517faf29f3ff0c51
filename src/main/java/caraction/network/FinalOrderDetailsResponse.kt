/*
 * Defines the JSON shape of a final order details response, decoded with kotlinx.serialization,
 * where each SerialName maps a snake_case key to a property. The top level holds a title,
 * description, rows of left/right Item pairs, a meta flag for whether an active order started, a
 * bottom text Item, and a GarmeTor block read from "lost_benefit". GarmeTor nests its own badge,
 * expanded benefit groups, buttons and details. All classes are plain immutable holders with no
 * logic.
 */
package caraction.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class FinalOrderDetailsResponse(
    @SerialName("title") val title: String?,
    @SerialName("description") val description: String?,
    @SerialName("rows") val rows: List<Row>?,
    @SerialName("meta") val meta: OrderStartInformation?,
    @SerialName("bottom_text") val bottomText: Item?,
    @SerialName("lost_benefit") val garmeTor: GarmeTor?,
) {
    @Serializable
    class OrderStartInformation(
        @SerialName("is_active_order_started") val isActiveOrderStarted: Boolean?,
    )

    @Serializable
    class Row(
        @SerialName("left") val left: Item?,
        @SerialName("right") val right: Item?,
    )

    @Serializable
    class Item(
        @SerialName("text") val text: String?,
        @SerialName("icon_url") val icon: String?,
        @SerialName("color") val color: String?,
        @SerialName("font_style") val font: String?,
    )

    @Serializable
    class GarmeTor(
        @SerialName("title") val title: String,
        @SerialName("state") val state: State,
        @SerialName("badge") val badge: Badge?,
        @SerialName("info_icon") val infoIcon: String?,
        @SerialName("expanded") val expanded: Expanded,
        @SerialName("action_button") val actionButton: ActionButton?,
        @SerialName("info_details") val details: Details?,
    ) {
        @Serializable
        enum class State {
            @SerialName("collapsed")
            COLLAPSED,
            @SerialName("expanded")
            EXPANDED
        }

        @Serializable
        class Badge(
            @SerialName("text") val text: String,
            @SerialName("icon") val icon: String?,
        )

        @Serializable
        class Expanded(
            @SerialName("items") val items: List<List<Benefit>>,
        ) {
            @Serializable
            class Benefit(
                @SerialName("title") val description: String,
                @SerialName("value") val value: String?,
                @SerialName("icon") val icon: String?,
            )
        }

        @Serializable
        class ActionButton(
            @SerialName("title") val title: String,
            @SerialName("action") val link: String,
        )

        /**
         * This ActionButton carries only a title, with no action link, unlike the ActionButton of
         * GarmeTor.
         */
        @Serializable
        class Details(
            @SerialName("title") val title: String?,
            @SerialName("body") val description: List<TextPart>?,
            @SerialName("details_button") val detailsButton: DetailsButton?,
            @SerialName("action_button") val actionButton: ActionButton?,
        ) {
            @Serializable
            class TextPart(
                @SerialName("style") val style: TextStyle,
                @SerialName("text") val text: String,
                @SerialName("url") val link: String?,
            ) {
                enum class TextStyle {
                    @SerialName("regular")
                    REGULAR,

                    @SerialName("bold")
                    BOLD,

                    @SerialName("link")
                    LINK,
                }
            }

            @Serializable
            class DetailsButton(
                @SerialName("title") val title: String,
                @SerialName("action") val link: String,
            )

            @Serializable
            class ActionButton(
                @SerialName("title") val title: String,
            )
        }
    }
}
