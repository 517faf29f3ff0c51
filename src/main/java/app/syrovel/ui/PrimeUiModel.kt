/*
 * Immutable screen state made of an optional button, a loading flag and two optional ConnectInfo
 * blocks. Each block has an image, texts and an optional button, and two enums on that button set
 * what the button does and how it looks.
 */
package app.syrovel.ui

data class PrimeUiModel(
    val button: Button?,
    val loading: Boolean,
    val beforeConnectInfo: ConnectInfo?,
    val afterConnectInfo: ConnectInfo?
) {
    data class Button(
        val title: String?,
        val icon: String?,
        val caption: List<TextPart>?
    )

    data class ConnectInfo(
        val imageUrl: String?,
        val title: String?,
        val subtitle: String?,
        val button: ConnectButton?
    ) {

        data class ConnectButton(
            val title: String?,
            val action: ConnectButtonAction,
            val link: String?,
            val style: ConnectButtonStyle
        ) {
            enum class ConnectButtonAction {
                CLOSE,
                LINK,
            }

            enum class ConnectButtonStyle {
                PRIMARY,
                SECONDARY
            }
        }
    }
}
