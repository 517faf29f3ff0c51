package payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The loyalty (Syrovel) block of the payment methods. Its details are the info sheet that the
 * payment screens hand to their host in a result bundle, so they are Parcelable.
 */
class LoyaltyFeature(val state: State) {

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
