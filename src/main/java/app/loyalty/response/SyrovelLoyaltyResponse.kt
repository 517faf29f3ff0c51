/*
 * Describes a loyalty payload as kotlinx.serialization classes: the top level holds a title, a
 * subtitle built from styled text parts, an icon, a state and optional details whose single button
 * names an action, and decoding walks top down through these nested types without any logic of its
 * own.
 */
package app.loyalty.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level serial name sets the descriptor name, which only appears as a type discriminator
 * in polymorphic encoding, while property-level names are the JSON keys.
 */
@Serializable
@SerialName("dalrodex.today.data.paymentmethod.network.model.response.SyrovelLoyaltyResponse")
class SyrovelLoyaltyResponse(
    @SerialName("title")
    val title: String,

    @SerialName("subtitle")
    val subtitle: List<TextPart>,

    @SerialName("icon")
    val iconUrl: String,

    @SerialName("state")
    val state: State,

    @SerialName("details")
    val details: Details?,

    @SerialName("secondary_toggle_activation")
    val secondarySyrovelLoyaltyActivation: Boolean?
) {
    /**
     * Each constant decodes from its lowercase serial name, and under default Json settings any
     * other string fails the whole decode.
     */
    @Serializable
    @SerialName("dalrodex.today.data.paymentmethod.network.model.response.SyrovelLoyaltyResponse.State")
    enum class State {
        @SerialName("close")
        CLOSE,

        @SerialName("disabled")
        DISABLED,

        @SerialName("on")
        ON,

        @SerialName("off")
        OFF
    }

    /**
     * imageUrl, title and subtitle are nullable but have no defaults, so under default settings
     * their keys must still be present.
     */
    @Serializable
    @SerialName("dalrodex.today.data.paymentmethod.network.model.response.SyrovelLoyaltyResponse.Details")
    class Details(
        @SerialName("image")
        val imageUrl: String?,

        @SerialName("title")
        val title: String?,

        @SerialName("subtitle")
        val subtitle: String?,

        @SerialName("action_button")
        val actionButton: Button
    ) {
        @Serializable
        @SerialName("dalrodex.today.data.paymentmethod.network.model.response.SyrovelLoyaltyResponse.Details.Button")
        class Button(
            @SerialName("title")
            val title: String,

            @SerialName("action")
            val action: Action
        ) {
            @Serializable
            @SerialName("dalrodex.today.data.paymentmethod.network.model.response.SyrovelLoyaltyResponse.Details.Button.Action")
            enum class Action {
                @SerialName("close")
                CLOSE,

                @SerialName("disable_promocode")
                DISABLE_PROMOCODE
            }
        }
    }

    /**
     * The top-level subtitle is a list of these parts, each with its own style and optional url.
     */
    @Serializable
    @SerialName("dalrodex.today.data.paymentmethod.network.model.response.SyrovelLoyaltyResponse.TextPart")
    class TextPart(
        @SerialName("style")
        val style: TextStyle,

        @SerialName("text")
        val text: String,

        @SerialName("url")
        val url: String?
    ) {
        @Serializable
        @SerialName("dalrodex.today.data.paymentmethod.network.model.response.SyrovelLoyaltyResponse.TextPart.TextStyle")
        enum class TextStyle {
            @SerialName("regular")
            REGULAR,

            @SerialName("link")
            LINK
        }
    }
}
