/*
 * Holds one tariff option read from JSON, with each field bound to a snake_case key through
 * SerializedName. Every public property has a private setter and the class assigns none of them,
 * so values arrive only by deserialization and any key absent from the JSON stays null.
 */
package app.badge

import app.tariff3.OrderAvailability
import com.google.gson.annotations.SerializedName

class TariffOption {
    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("overrun_mileage_price")
    var overrunMileagePrice: Int? = null
        private set

    /**
     * Read from its own key alongside overrunMileagePrice, not computed from it; either may be
     * null on its own, as with amount and amountDiscounted.
     */
    @SerializedName("overrun_mileage_price_discounted")
    var overrunMileagePriceDiscounted: Int? = null
        private set

    @SerializedName("amount")
    var amount: Int? = null
        private set

    @SerializedName("amount_discounted")
    var amountDiscounted: Int? = null
        private set

    @SerializedName("tariff_package_id")
    var tariffPackageId: String? = null
        private set

    @SerializedName("duration")
    var duration: Int? = null
        private set

    @SerializedName("description")
    private var description: String? = null

    @SerializedName("is_travel_available")
    var isTravelAvailable: Boolean? = null
        private set

    @SerializedName("short_descriptions")
    var shortDescriptions: List<String>? = null
        private set

    @SerializedName("short_descriptions_with_discount")
    var shortDescriptionsWithDiscount: List<String>? = null
        private set

    @SerializedName("order_availability")
    var orderAvailability: OrderAvailability? = null
        private set

    @SerializedName("button_subtitle")
    var buttonSubtitle: String? = null
        private set

    @SerializedName("badge")
    var badge: BadgeResponse? = null
        private set
}
