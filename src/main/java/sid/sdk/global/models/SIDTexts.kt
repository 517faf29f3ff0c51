package sid.sdk.global.models

import kotlinx.serialization.Serializable

/**
 * The texts of the ID widgets' error state; a null text keeps the SDK's own.
 */
@Serializable
data class SIDTexts(
    val titleError: String? = null,
    val descriptionError: String? = null,
    val buttonError: String? = null,
) {

    /** Like SIDColor.copyNotNull: a null argument keeps the current text. */
    fun copyNotNull(
        newTitleError: String? = this.titleError,
        newDescriptionError: String? = this.descriptionError,
        newButtonError: String? = this.buttonError,
    ): SIDTexts =
        if (newTitleError == titleError && newDescriptionError == descriptionError && newButtonError == buttonError) {
            this
        } else {
            SIDTexts(
                titleError = newTitleError ?: titleError,
                descriptionError = newDescriptionError ?: descriptionError,
                buttonError = newButtonError ?: buttonError,
            )
        }
}
