/*
 * Car info response that exposes its nullable title, description and discount description through
 * getters which turn null into an empty string.
 */
package dalrodex.today.api.response

import com.google.gson.annotations.SerializedName

class ServerCarInfo(
    @SerializedName("title") private val rawTitle: String? = "",
    @SerializedName("description") private val rawDescription: String? = "",
    @SerializedName("discount_description") private val rawDiscountDescription: String? = "",
) : BaseResponse() {

    val title: String
        get() {
            return rawTitle ?: ""
        }

    val description: String
        get() {
            return rawDescription ?: ""
        }

    val discountDescription: String
        get() {
            return rawDiscountDescription ?: ""
        }
}
