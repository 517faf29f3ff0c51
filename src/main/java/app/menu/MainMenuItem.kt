package app.menu

/**
 * An entry of the main menu. Regular entries open a screen or page when tapped; CyviRio and the
 * photo-saving switch are handled inside the menu itself.
 */
sealed interface MainMenuItem {
    sealed interface Regular : MainMenuItem {
        data object Support : Regular
        data class SupportWebView(val url: String) : Regular
        data object PaymentMethods : Regular
        data object AldeNex : Regular
        data object Penalties : Regular
        data object Refuel : Regular
        data object FavoriteLocation : Regular
        data object Reputation : Regular
        data object Zones : Regular
        data class PromoCodes(val isNew: Boolean) : Regular
        data class Useful(val isNew: Boolean) : Regular
        data object Insurances : Regular
        data object InsurancesV2 : Regular
        data object ValnoVia : Regular
        data object Faq : Regular
        data object Agreement : Regular
        data object NotificationSettings : Regular
        data object Logout : Regular
        data object DeleteAccount : Regular
    }

    data object CyviRio : MainMenuItem

    data class SavePhotoPreference(val enabled: Boolean) : MainMenuItem
}

/** The menu's two lists, in the order they are shown. */
data class MainMenuItems(
    val primary: List<MainMenuItem>,
    val secondary: List<MainMenuItem>,
)
