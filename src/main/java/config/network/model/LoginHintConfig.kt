package config.network.model

import kotlinx.serialization.Serializable

/**
 * The sign-in hint of the initial config ("sid"); every field may be absent.
 */
@Serializable
class LoginHintConfig(
    val authFlowDescription: String? = null,
    val authButtonTitle: String? = null,
    val authFallbackButtonTitle: String? = null,
    val showFallbackBtnPartially: Boolean? = null,
    val abTestId: String? = null,
    val abTestGroupId: String? = null,
)
