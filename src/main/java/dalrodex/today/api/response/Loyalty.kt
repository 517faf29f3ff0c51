package dalrodex.today.api.response

import po.Serializable
import yg.SerializedName

/**
 * promoCode is nullable; callers must handle a response without one.
 */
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
