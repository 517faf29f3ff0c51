/*
 * Carries the texts and timing for a simplified registration flow: a wait-for-confirmation screen,
 * then a passport check screen with an info sheet. Only the image URL and the agreements title and
 * URL may be null.
 */
package config.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so every non-nullable key must appear with a non-null value, or
 * decoding of the whole object fails. waitConfirmationTimeout is a plain Int whose unit is not
 * fixed here.
 */
@Serializable
@SerialName("dalrodex.today.data.config.network.model.SimplifiedRegistrationResponse")
class SimplifiedRegistrationConfig(
    @SerialName("wait_confirmation_timeout")
    val waitConfirmationTimeout: Int,
    @SerialName("wait_confirmation_title")
    val waitConfirmationTitle: String,
    @SerialName("wait_confirmation_description")
    val waitConfirmationDescription: String,
    @SerialName("check_passport_title")
    val checkPassportTitle: String,
    @SerialName("check_passport_accept_button_title")
    val checkPassportAcceptButtonTitle: String,
    @SerialName("check_passport_decline_button_title")
    val checkPassportDeclineButtonTitle: String,
    @SerialName("check_passport_info_sheet_title")
    val checkPassportInfoSheetTitle: String,
    @SerialName("check_passport_info_sheet_description")
    val checkPassportInfoSheetDescription: String,
    @SerialName("check_passport_info_sheet_image_url")
    val checkPassportInfoSheetImageUrl: String?,
    @SerialName("check_passport_info_sheet_button_title")
    val checkPassportInfoSheetButtonTitle: String,
    @SerialName("check_passport_info_sheet_agreements_title")
    val checkPassportInfoSheetAgreementsTitle: String?,
    @SerialName("check_passport_info_sheet_agreements_url")
    val checkPassportInfoSheetAgreementsUrl: String?,
)
