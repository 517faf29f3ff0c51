/*
 * Serializable wrapper: a nullable configs object holding a nullable ConfigFeaturesResponse and a
 * nullable sid LoginHintConfig.
 */
package config.network.model

import kotlinx.serialization.Serializable

@Serializable
data class InitialConfigResponse(
    val configs: InitialConfig?
) {
    @Serializable
    data class InitialConfig(
        val features: ConfigFeaturesResponse?,
        val sid: LoginHintConfig?
    )
}
