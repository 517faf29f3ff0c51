/*
 * Loyalty response model; the nullable nested promo code, when present, carries an integer
 * discount percentage.
 */
package dalrodex.today.api.response

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

@Serializable
class Loyalty(
    @SerializedName("promocode")
    val promoCode: PromoCode?,
) {
    @Serializable
    class PromoCode(
        @SerializedName("discountPercent")
        val discountPercent: Int
    )
}
