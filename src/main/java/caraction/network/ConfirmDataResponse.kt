package caraction.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Тексты, иконка и кнопки окна подтверждения. */
@Serializable
class ConfirmDataResponse(
    val title: String?,
    val subtitle: String?,
    @SerialName("icon_url") val iconUrl: String?,
    @SerialName("close_button_text") val closeButtonText: String?,
    @SerialName("confirm_button_text") val confirmButtonText: String?,
    @SerialName("confirm_button_background_color") val confirmButtonBackgroundColor: String?,
)
