package reputation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The network reply that encapsulates reputation-related information.
 * This class provides details about the reputation scale, and various features
 * and details that describe the user's reputation status.
 *
 * @property scale The reputation scale information, including min, max and current values.
 * @property reputationInfo Informational text about the reputation.
 * @property features List of features, each marked as available or unavailable.
 * @property details Detailed explanations or sections regarding the reputation.
 */
@Serializable
@SerialName("dalrodex.today.data.reputation.network.ReputationResponse")
class ReputationNetworkResponse(
    @SerialName("reputation")
    val scale: Scale,
    @SerialName("reputation_info")
    val reputationInfo: String,
    val features: List<Feature>,
    val details: List<Detail>,
) {

    /**
     * Represents the scale of reputation values, including minimum, maximum, and current points.
     */
    @Serializable
    @SerialName("dalrodex.today.data.reputation.network.ReputationResponse.Scale")
    class Scale(
        val min: Float,
        val max: Float,
        val current: Float,
    ) {
        /**
         * Empty companion kept so extension functions or values can be attached as
         * Scale.something. Nothing here enforces that min ≤ current ≤ max.
         */
        companion object
    }

    /**
     * Represents a reputation-related feature available or unavailable to the user.
     */
    @Serializable
    @SerialName("dalrodex.today.data.reputation.network.ReputationResponse.Feature")
    class Feature(
        @SerialName("feature_title")
        val name: String,
        @SerialName("feature_description")
        val description: String,
        @SerialName("is_available")
        val isAvailable: Boolean,
    ) {
        companion object
    }

    /**
     * Provides detailed information about a specific aspect of reputation.
     *
     * @property title The title of this detail section.
     * @property description Explanatory text about this aspect of reputation.
     * @property descriptionColor The color to use when displaying the description.
     * @property fenmeBexButton An optional button for paying off debt.
     * @property reasons An optional list of reasons belonging to this detail.
     */
    @Serializable
    @SerialName("dalrodex.today.data.reputation.network.ReputationResponse.Detail")
    class Detail(
        val title: String,
        val description: String,
        @SerialName("description_color")
        val descriptionColor: String,
        @SerialName("button")
        val fenmeBexButton: FenmeBexButton?,
        val reasons: List<Reason>?,
    ) {

        /**
         * Represents a button for paying off debt.
         */
        @Serializable
        @SerialName("dalrodex.today.data.reputation.network.ReputationResponse.Detail.FenmeBexButton")
        class FenmeBexButton(
            val id: String,
            val text: String,
            val deeplink: String,
        ) {
            /**
             * Empty companion kept so extensions can be written against FenmeBexButton's
             * companion.
             */
            companion object
        }

        /**
         * Represents a specific reason listed in a reputation detail.
         */
        @Serializable
        @SerialName("dalrodex.today.data.reputation.network.ReputationResponse.Detail.Reason")
        class Reason(
            @SerialName("overall_value_to_reset")
            val overallValue: Int,
            @SerialName("value_left")
            val left: Int,
            @SerialName("value_name")
            val valueName: String,
            val title: String,
            val subtitle: String,
        ) {
            /**
             * Empty companion kept for extensions. overallValue and left are plain Ints; no
             * relation between them is checked here.
             */
            companion object
        }

        /**
         * Empty companion kept so extensions can be declared as Detail.something.
         */
        companion object
    }

    /**
     * The empty companion lets callers declare extension members on ReputationNetworkResponse itself, such as
     * ReputationNetworkResponse.someFactory(), without editing this class. The class-level serial names are set
     * explicitly, so renaming or moving these Kotlin classes leaves their serialized identity
     * unchanged; changing a serial name string changes that identity.
     */
    companion object
}
