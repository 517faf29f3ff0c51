/*
 * Holds a support chat switch and a web view URL decoded from JSON.
 */
package config.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When new_chat is absent, enabled decodes as false.
 */
@Serializable
@SerialName("dalrodex.today.data.config.network.model.SupportChatResponse")
class SupportChatConfig(
    @SerialName("new_chat")
    val enabled: Boolean = false,
    @SerialName("webview_url")
    val url: String?,
)
