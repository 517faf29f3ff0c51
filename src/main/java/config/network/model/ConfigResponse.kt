/*
 * Models a configuration response whose sections sit under the configs key and decode through
 * kotlinx.serialization. The outer config and every section are nullable, so callers must handle
 * null at each level.
 */
package config.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key is plural configs while the property is config.
 */
@Serializable
@SerialName("dalrodex.today.data.config.network.model.ConfigResponse")
class ConfigResponse (
    @SerialName("configs")
    val config: Config?,
) {
    /**
     * Several wire names differ from property names (filters to filtersByCity, upload to
     * fileServiceUploadConfig), and wallet stays a raw string map.
     */
    @Serializable
    @SerialName("dalrodex.today.data.config.network.model.ConfigResponse.Config")
    class Config (
        @SerialName("filters")
        val filtersByCity: FiltersResponse?,

        @SerialName("media")
        val media: MediaConfig?,

        @SerialName("feedback")
        val feedback: FeedbackConfigResponse?,

        @SerialName("features")
        val features: ConfigFeaturesResponse?,

        @SerialName("upload")
        val fileServiceUploadConfig: FileServiceUploadConfigResponse?,

        @SerialName("support")
        val support: SupportConfig?,

        @SerialName("viewport")
        val configViewPort: ConfigViewPort?,

        @SerialName("wallet")
        val wallet: Map<String, String>?,

        @SerialName("spay")
        val sPayConfig: SPayConfig?,

        @SerialName("insurance")
        val insurance: InsuranceConfig?,

        @SerialName("refueling_bonus")
        val refuelingBonus: RefuelingBonusConfig?,

        @SerialName("simplified_registration")
        val simplifiedRegistration: SimplifiedRegistrationConfig?,

        @SerialName("support-chat")
        val supportChat: SupportChatConfig?
    )
}
