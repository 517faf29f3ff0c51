package config.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "insurance" config section: links to the insurance certificate, landing page and rules.
 */
@Serializable
class InsuranceConfig(
    @SerialName("certificate")
    val certificate: Link?,
    @SerialName("landing")
    val landing: Link?,
    @SerialName("rules")
    val rules: Link?,
) {
    @Serializable
    class Link(
        @SerialName("url")
        val url: String?,
    )
}
