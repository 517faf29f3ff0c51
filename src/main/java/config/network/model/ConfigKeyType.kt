/*
 * Lists the config sections, each serialized as the string in its SerialName rather than its
 * constant name, so FILTER becomes filters. Most of these strings also key ConfigResponse.Config.
 */
package config.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.config.network.model.ConfigKeyTypeRequest")
enum class ConfigKeyType {

    @SerialName("features")
    FEATURES,

    @SerialName("filters")
    FILTER,

    @SerialName("media")
    MEDIA,

    @SerialName("feedback")
    POST_FEEDBACK,

    @SerialName("upload")
    UPLOAD,

    @SerialName("support")
    SUPPORT,

    @SerialName("start_overlays")
    START_OVERLAYS,

    @SerialName("map")
    MAP,

    @SerialName("viewport")
    VIEWPORT,

    @SerialName("wallet")
    WALLET,

    @SerialName("spay")
    S_PAY,

    @SerialName("insurance")
    INSURANCE,

    @SerialName("refueling_bonus")
    REFUELING_BONUS,

    @SerialName("simplified_registration")
    SIMPLIFIED_REGISTRATION,

    /**
     * Hyphenated, unlike the other names, so matching their style would change the wire value.
     */
    @SerialName("support-chat")
    SUPPORT_CHAT
}
