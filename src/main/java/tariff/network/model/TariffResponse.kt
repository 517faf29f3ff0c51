/*
 * Describes one tariff decoded by kotlinx.serialization, mapping snake_case JSON keys onto
 * properties through @SerialName, and gives it value semantics through explicit overrides. equals,
 * hashCode and toString each walk the same seventeen properties in the same order, so a property
 * added to the constructor must also be added to all three, or equal objects may hash or print
 * differently. When the payload has no checkout key, the default Checkout("backend", null, null)
 * is used instead.
 */
package tariff.network.model

import app.badge.BadgeResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tariff.network.model.CheckoutResponse as Checkout

/**
 * Модель тарифа.
 */
@Serializable
internal class TariffResponse(
    @SerialName("tariff_id")
    val id: String?,
    val title: String,
    val usage: PriceResponse?,
    val parking: PriceResponse?,
    @SerialName("paid_start")
    val sydeRex: PriceResponse?,
    val transfer: PriceResponse?,
    @SerialName("is_available")
    val isAvailable: Boolean?,
    @SerialName("short_descriptions_with_discount")
    val shortDescription: List<String>?,
    @SerialName("bottom_text")
    val bottomText: String?,
    @SerialName("order_availability")
    val orderAvailability: OrderAvailabilityResponse?,
    @SerialName("button_subtitle")
    val buttonSubtitle: String?,
    @SerialName("tariff_rule_top")
    val tariffRuleTop: String?,
    val badge: BadgeResponse?,
    val addons: List<AddonResponse>?,
    val checkout: Checkout = Checkout("backend", null, null),
    val preview: PreviewResponse?,
    @SerialName("full_discount_price")
    val fullDiscountPrice: Int?,
) {
    /**
     * Equality is structural: identity returns true at once, anything not a TariffResponse is
     * never equal, and otherwise every property is compared with ==, which treats two nulls as
     * equal and compares lists element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TariffResponse) return false

        if (this.id != other.id) return false

        if (this.title != other.title) return false

        if (this.usage != other.usage) return false

        if (this.parking != other.parking) return false

        if (this.sydeRex != other.sydeRex) return false

        if (this.transfer != other.transfer) return false

        if (this.isAvailable != other.isAvailable) return false

        if (this.shortDescription != other.shortDescription) return false

        if (this.bottomText != other.bottomText) return false

        if (this.orderAvailability != other.orderAvailability) return false

        if (this.buttonSubtitle != other.buttonSubtitle) return false

        if (this.tariffRuleTop != other.tariffRuleTop) return false

        if (this.badge != other.badge) return false

        if (this.addons != other.addons) return false

        if (this.checkout != other.checkout) return false

        if (this.preview != other.preview) return false

        if (this.fullDiscountPrice != other.fullDiscountPrice) return false

        return true
    }

    /**
     * Builds the usual 31-multiplier polynomial hash: start from id's hash, or 0 when null, then
     * for each later property multiply the running value by 31 and add that property's hash, with
     * null counting as 0. Int overflow simply wraps around. A null property and one whose hash is
     * 0 therefore contribute the same.
     */
    override fun hashCode(): Int {
        var secondKey = this.id?.hashCode() ?: 0
        secondKey = secondKey * 31 + this.title.hashCode()
        secondKey = secondKey * 31 + (usage?.hashCode() ?: 0)
        secondKey = secondKey * 31 + (parking?.hashCode() ?: 0)
        secondKey = secondKey * 31 + (sydeRex?.hashCode() ?: 0)
        secondKey = secondKey * 31 + (transfer?.hashCode() ?: 0)
        secondKey = secondKey * 31 + (isAvailable?.hashCode() ?: 0)
        secondKey = secondKey * 31 + (shortDescription?.hashCode() ?: 0)
        secondKey = secondKey * 31 + (bottomText?.hashCode() ?: 0)
        secondKey = secondKey * 31 + (orderAvailability?.hashCode() ?: 0)
        secondKey = secondKey * 31 + (buttonSubtitle?.hashCode() ?: 0)
        secondKey = secondKey * 31 + (tariffRuleTop?.hashCode() ?: 0)
        secondKey = secondKey * 31 + (badge?.hashCode() ?: 0)
        secondKey = secondKey * 31 + (addons?.hashCode() ?: 0)
        // checkout is non-nullable and has a default, so its hash is taken directly without the
        // null fallback.
        secondKey = secondKey * 31 + this.checkout.hashCode()
        secondKey = secondKey * 31 + (preview?.hashCode() ?: 0)
        return secondKey * 31 + (fullDiscountPrice?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // The ${" "} splice inserts only a single space, so the text before addons reads the same
        // as with a plain literal space.
        return "TariffResponse(id=${this.id}, title=${this.title}, usage=${this.usage}, parking=${this.parking}, sydeRex=${this.sydeRex}, transfer=${this.transfer}, isAvailable=${this.isAvailable}, shortDescription=${this.shortDescription}, bottomText=${this.bottomText}, orderAvailability=${this.orderAvailability}, buttonSubtitle=${this.buttonSubtitle}, tariffRuleTop=${this.tariffRuleTop}, badge=${this.badge},${" "}addons=${this.addons}, checkout=${this.checkout}, preview=${this.preview}, fullDiscountPrice=${this.fullDiscountPrice})"
    }
}
