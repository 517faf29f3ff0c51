/*
 * Request body carrying a promo code id and its active flag. The private properties are still
 * serialized because they are constructor vals.
 */
package promocode.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.promocode.network.model.PromoCodeStatusRequest")
class PromoCodeStatusRequest(
    @SerialName("promocode_id")
    private val id: String?,
    @SerialName("is_active")
    private val isActive: Boolean
)
