/*
 * Describes the loyalty profile answer for kotlinx.serialization. Fields map to snake_case keys
 * through SerialName where the names differ, and the nested classes mirror the answer's nested
 * objects. No property has a default, so with default Json settings every key must be present,
 * including the nullable ones, which then accept an explicit null.
 */
package app.loyalty3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The rider's loyalty profile: bonus balance and state, levels, banner and the bonus programme's block. */
@Serializable
class LoyaltyResponse(
    val balance: Int?,
    @SerialName("bonuses_state")
    val bonusesState: BonusesState,
    @SerialName("write_off_enabled")
    val writeOffEnabled: Boolean,
    val description: String,
    @SerialName("syrovel_vs_bonuses_description")
    val syrovelVsBonusesDescription: String?,
    @SerialName("faq_url")
    val faqUrl: String,
    val levels: List<Level>,
    val banner: Banner?,
    @SerialName("syrovel_loyalty")
    val syrovelLoyalty: SyrovelLoyalty?,
    @SerialName("background_image_url")
    val backgroundImageUrl: String?
) {
    /**
     * A separate enum from the one in LoyaltySettingsResponse, with the same four wire names.
     */
    @Serializable
    enum class BonusesState {
        @SerialName("hidden") HIDDEN,
        @SerialName("disabled") DISABLED,
        @SerialName("available") AVAILABLE,
        @SerialName("unavailable") UNAVAILABLE
    }

    /**
     * privileges is a list of groups, and each group is a list of title and subtitle pairs.
     * progress may be null.
     */
    @Serializable
    class Level(
        val active: Boolean,
        @SerialName("image_url")
        val imageUrl: String,
        val title: String,
        val description: String,
        val privileges: List<List<Privilege>>,
        val progress: Progress?
    ) {
        @Serializable
        class Privilege(val title: String, val subtitle: String)

        @Serializable
        class Progress(val current: Int, val total: Int)
    }

    /**
     * Colours and the link stay plain strings exactly as sent; nothing here parses them.
     */
    @Serializable
    class Banner(
        val id: String,
        @SerialName("title_text")
        val titleText: String,
        @SerialName("title_color")
        val titleColor: String,
        val subtitle: String,
        @SerialName("subtitle_color")
        val subtitleColor: String,
        val link: String,
        @SerialName("action_text")
        val actionText: String,
        @SerialName("action_text_color")
        val actionTextColor: String,
        @SerialName("action_background_color")
        val actionBackgroundColor: String,
        @SerialName("background_color")
        val backgroundColor: String,
        @SerialName("image_url")
        val imageUrl: String
    )

    /**
     * subtitle arrives as styled parts, details may be null, and state is one of five wire values.
     */
    @Serializable
    class SyrovelLoyalty(
        val title: String,
        val subtitle: List<TextPart>,
        @SerialName("icon_url")
        val iconUrl: String,
        val state: State,
        val details: Details?
    ) {
        @Serializable
        enum class State {
            @SerialName("close") CLOSE,
            @SerialName("disabled") DISABLED,
            @SerialName("on") ON,
            @SerialName("off") OFF,
            @SerialName("loading") LOADING
        }

        /**
         * style tells plain text from a link, and url may be null for either.
         */
        @Serializable
        class TextPart(val style: TextStyle2, val text: String, val url: String?) {
            @Serializable
            enum class TextStyle2 {
                @SerialName("regular") REGULAR,
                @SerialName("link") LINK
            }
        }

        /**
         * Every field may be null except actionButton, which must be present whenever details is
         * sent.
         */
        @Serializable
        class Details(
            @SerialName("image_url")
            val imageUrl: String?,
            val title: String?,
            val subtitle: String?,
            @SerialName("action_button")
            val actionButton: Button2
        ) {
            @Serializable
            class Button2(val title: String, val action: Action) {
                /**
                 * close and disable_promocode are the only action values this decodes.
                 */
                @Serializable
                enum class Action {
                    @SerialName("close") CLOSE,
                    @SerialName("disable_promocode") DISABLE_PROMOCODE
                }
            }
        }
    }
}
