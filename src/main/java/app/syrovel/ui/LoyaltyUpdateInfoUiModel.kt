/*
 * Describes an update notice with an image, texts and an optional button. The button's style must
 * be set and is either PRIMARY or SECONDARY.
 */
package app.syrovel.ui

data class LoyaltyUpdateInfoUiModel(
    val imageUrl: String?,
    val title: String?,
    val subtitle: String?,
    val caption: String?,
    val button: Button?,
) {

    data class Button(
        val title: String?,
        val style: ButtonStyle,
        val action: String?,
    ) {

        enum class ButtonStyle {
            PRIMARY, SECONDARY;
        }

    }

}
