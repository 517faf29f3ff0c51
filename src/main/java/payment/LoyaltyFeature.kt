package payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The loyalty (Syrovel) block of the payment methods: its title, icon and benefit text (badges, some
 * of them links). Its details are the info sheet that the payment screens hand to their host in a
 * result bundle, so they are Parcelable.
 */
class LoyaltyFeature(
    val title: String,
    val benefits: List<Badge>,
    val iconUrl: String,
    val state: State,
    val details: LoyaltyDetails?,
    val secondarySyrovelLoyaltyActivation: Boolean? = null,
) {

    /** One piece of the benefit text; a LINK badge with a link opens it when tapped. */
    class Badge(val kind: Kind, val text: String, val link: String?) {
        enum class Kind { REGULAR, LINK }
    }

    enum class State { ON, OFF, DISABLED, LOADING, CLOSE }

    @Parcelize
    data class LoyaltyDetails(
        val imageUrl: String?,
        val title: String?,
        val subtitle: String?,
        val button: Button,
    ) : Parcelable {

        @Parcelize
        data class Button(val title: String?, val action: ButtonAction) : Parcelable {
            enum class ButtonAction { CLOSE, DISABLE_PROMOCODE }
        }
    }
}
