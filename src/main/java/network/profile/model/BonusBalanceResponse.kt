/*
 * Describes a bonus balance payload for kotlinx.serialization: a balance, which loyalty program
 * applies, and an optional syrovel loyalty block whose State and Details nest inside it down to a
 * single button title.
 */
package network.profile.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable, so a payload missing balance, syrovelLoyalty or loyalty_program still
 * decodes. The SerialName values are the wire strings; a value outside them fails decoding.
 */
@Serializable
class BonusBalanceResponse(
    val balance: Int?,
    val syrovelLoyalty: SyrovelLoyalty?,
    @SerialName("loyalty_program") val loyaltyProgram: LoyaltyProgram?
) {
    @Serializable
    enum class LoyaltyProgram {
        @SerialName("drivebonuses")
        DRIVE_BONUSES,

        @SerialName("syrovel")
        SYROVEL,

        @SerialName("none")
        NONE
    }

    /**
     * Unlike its sibling fields, state has neither a nullable type nor a default, so an object
     * that omits state fails decoding even when everything else may be absent.
     */
    @Serializable
    class SyrovelLoyalty(
        val title: String?,
        val subtitle: String?,
        @SerialName("icon") val iconUrl: String?,
        @SerialName("action") val deeplink: String?,
        @SerialName("state") val state: State,
        @SerialName("details") val details: Details?
    ) {
        @Serializable
        enum class State {
            @SerialName("ready")
            READY,

            @SerialName("participant")
            PARTICIPANT,

            @SerialName("refused")
            REFUSED,

            @SerialName("failed")
            FAILED
        }

        /**
         * Details and its Button hold only display text and an image URL; the button carries no
         * action of its own.
         */
        @Serializable
        class Details(
            @SerialName("image") val imageUrl: String?,
            val title: String?,
            val subtitle: String?,
            @SerialName("action_button") val button: Button?
        ) {
            @Serializable
            class Button(val title: String?)
        }
    }
}
