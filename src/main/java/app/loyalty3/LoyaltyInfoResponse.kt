/*
 * Describes the JSON payload of a loyalty screen for kotlinx.serialization. A root object holds
 * details with periods and totals, task progress, reward tiers, a Prime connect block and an FAQ,
 * and several of these use lists of TextPart for styled text. Decoding runs from the root
 * constructor down through each nested class's generated serializer, and no class holds logic or
 * shared state. Every property is nullable but has no default, so with default Json settings each
 * key must be present in the JSON, though its value may be null.
 */
package app.loyalty3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName only names the serial descriptor, and JSON keys come from property
 * names unless a property has its own SerialName, as current_task does. This is a plain class
 * rather than a data class, so two decoded instances compare equal only if they are the same
 * object.
 */
@Serializable
@SerialName("dalrodex.today.data.loyalty.network.model.LoyaltyInfoResponse")
class LoyaltyInfoResponse(
    val title:String?,
    val details: Details?,
    val tasks: List<Task>?,
    @SerialName("current_task") val currentTask: Int?,
    val rewards: List<Reward>?,
    @SerialName("current_reward") val currentReward: Int?,
    val prime: Prime?,
    val faq: Faq?
) {
    /**
     * Groups the summary content: periods and a total, each carrying value and dimension as
     * separate strings, plus its own task list and a button title.
     */
    @Serializable
    @SerialName("dalrodex.today.data.loyalty.network.model.LoyaltyInfoResponse.Details")
    class Details(
        val title:String?,
        val description:String?,
        val caption: List<TextPart>?,
        val subtitle:String?,
        val periods: List<Period>?,
        val total:Total?,
        val tasks:List<Task>?,
        @SerialName("button_title") val buttonTitle:String?
    ) {
        @Serializable
        @SerialName("dalrodex.today.data.loyalty.network.model.LoyaltyInfoResponse.Details.Period")
        class Period(
            @SerialName("is_active") val active:Boolean?,
            val title:String?,
            val caption: String?,
            val value: String?,
            val dimension: String?
        )

        @Serializable
        @SerialName("dalrodex.today.data.loyalty.network.model.LoyaltyInfoResponse.Details.Total")
        class Total(
            val title:String?,
            val subtitle: String?,
            val value: String?,
            val dimension: String?
        )

        /**
         * Inside Details, the tasks property resolves to this nested Task, not the outer
         * LoyaltyInfoResponse.Task, because the nested name shadows the outer one. Its JSON icon
         * key maps to iconUrl.
         */
        @Serializable
        @SerialName("dalrodex.today.data.loyalty.network.model.LoyaltyInfoResponse.Details.Task")
        class Task(
            val title:String?,
            val description:String?,
            @SerialName("icon")
            val iconUrl:String?
        )
    }

    /**
     * The progress float and the counter's current and total integers arrive as separate fields,
     * and nothing in this code derives one from the other.
     */
    @Serializable
    @SerialName("dalrodex.today.data.loyalty.network.model.LoyaltyInfoResponse.Task")
    class Task(
        val progress: Float?,
        val title:String?,
        val description:Description?,
        val counter:Counter?,
        val period:String?
    ) {
        @Serializable
        @SerialName("dalrodex.today.data.loyalty.network.model.LoyaltyInfoResponse.Task.Description")
        class Description(
            val text:String?,
            val icon:String?
        )

        @Serializable
        @SerialName("dalrodex.today.data.loyalty.network.model.LoyaltyInfoResponse.Task.Counter")
        class Counter(
            val current:Int?,
            val total:Int?
        )
    }

    /**
     * Gradient colours stay raw strings from start_color and end_color and are not parsed here.
     * Benefit titles reuse TextPart lists.
     */
    @Serializable
    @SerialName("dalrodex.today.data.loyalty.network.model.LoyaltyInfoResponse.Reward")
    class Reward(
        @SerialName("background_gradient") val backgroundGradient: Gradient?,
        val goal:Goal?,
        val title:String?,
        val description:String?,
        @SerialName("icon") val iconUrl:String?,
        val position:String?,
        val cashback:Cashback?,
        val benefits:List<Benefit>?
    ) {
        @Serializable
        @SerialName("dalrodex.today.data.loyalty.network.model.LoyaltyInfoResponse.Reward.Gradient")
        class Gradient(
            @SerialName("start_color") val startColor:String?,
            @SerialName("end_color") val endColor:String?
        )

        @Serializable
        @SerialName("dalrodex.today.data.loyalty.network.model.LoyaltyInfoResponse.Reward.Goal")
        class Goal(
            val text:String?,
            @SerialName("icon") val iconUrl:String?
        )

        @Serializable
        @SerialName("dalrodex.today.data.loyalty.network.model.LoyaltyInfoResponse.Reward.Cashback")
        class Cashback(
            val percent:String?,
            val description:String?,
            @SerialName("image") val imageUrl:String?
        )

        @Serializable
        @SerialName("dalrodex.today.data.loyalty.network.model.LoyaltyInfoResponse.Reward.Benefit")
        class Benefit(
            val title: List<TextPart>?,
            @SerialName("icon") val iconUrl:String?
        )
    }

    /**
     * The JSON key list maps to questions, and each answer subtitle is a list of TextPart.
     */
    @Serializable
    @SerialName("dalrodex.today.data.loyalty.network.model.LoyaltyInfoResponse.Faq")
    class Faq(
        val title:String?,
        @SerialName("list") val questions: List<Question>?
    ) {
        @Serializable
        @SerialName("dalrodex.today.data.loyalty.network.model.LoyaltyInfoResponse.Faq.Question")
        class Question(
            val title:String?,
            val subtitle: List<TextPart>?
        )
    }

    /**
     * Shared by Details.caption, Benefit.title, Question.subtitle and Prime.Button.caption. The
     * JSON key url maps to link, and style and link are decoded independently of each other.
     */
    @Serializable
    @SerialName("dalrodex.today.data.loyalty.network.model.LoyaltyInfoResponse.TextPart")
    class TextPart(
        val style: TextStyle?,
        val text: String?,
        @SerialName("url") val link: String?
    ) {
        /**
         * Under default Json settings, a style string other than the three serial names below
         * makes decoding fail, while a null style is still accepted because the property is
         * nullable.
         */
        @Serializable
        @SerialName("dalrodex.today.data.loyalty.network.model.LoyaltyInfoResponse.TextPart.TextStyle")
        enum class TextStyle {
            @SerialName("regular") REGULAR,
            @SerialName("bold") BOLD,
            @SerialName("link") LINK
        }
    }

    /**
     * before_connect_info and after_connect_info decode into the same ConnectInfo shape, so any
     * field added to ConnectInfo affects both.
     */
    @Serializable
    @SerialName("dalrodex.today.data.loyalty.network.model.LoyaltyInfoResponse.Prime")
    class Prime(
        @SerialName("button") val button: Button?,
        @SerialName("before_connect_info") val beforeConnectInfo: ConnectInfo?,
        @SerialName("after_connect_info") val afterConnectInfo: ConnectInfo?,
    ) {
        @Serializable
        @SerialName("dalrodex.today.data.loyalty.network.model.LoyaltyInfoResponse.Prime.Button")
        class Button(
            val title:String?,
            val icon:String?,
            val caption: List<TextPart>?
        )

        @Serializable
        @SerialName("dalrodex.today.data.loyalty.network.model.LoyaltyInfoResponse.Prime.ConnectInfo")
        class ConnectInfo(
            val image:String?,
            val title:String?,
            val subtitle:String?,
            val button: ConnectButton?
        ) {
            @Serializable
            @SerialName("dalrodex.today.data.loyalty.network.model.LoyaltyInfoResponse.Prime.ConnectInfo.ConnectButton")
            class ConnectButton(
                val title:String?,
                val action: ConnectButtonAction?,
                val link: String?,
                val style: ConnectButtonStyle?
            ) {
                /**
                 * Action and link are separate fields, so a LINK action can arrive with a null
                 * link, and a CLOSE action can arrive with one.
                 */
                @Serializable
                @SerialName("dalrodex.today.data.loyalty.network.model.LoyaltyInfoResponse.Prime.ConnectInfo.ConnectButton.Action")
                enum class ConnectButtonAction {
                    @SerialName("close") CLOSE,
                    @SerialName("link") LINK
                }

                /**
                 * As with TextStyle, only the strings primary and secondary decode under default
                 * settings.
                 */
                @Serializable
                @SerialName("dalrodex.today.data.loyalty.network.model.LoyaltyInfoResponse.Prime.ConnectInfo.ConnectButton.Style")
                enum class ConnectButtonStyle {
                    @SerialName("primary") PRIMARY,
                    @SerialName("secondary") SECONDARY
                }
            }
        }
    }
}
