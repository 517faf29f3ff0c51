package promo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the server answers when a promo code is entered during registration: the card's title and
 * subtitle.
 */
@Parcelize
data class PromoCodeRegistration(
    val title: String?,
    val subtitle: String?
) : Parcelable
