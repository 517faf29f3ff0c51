/*
 * Holds a parking cost breakdown that Gson reads from JSON through the SerializedName keys and
 * that Android passes between components as a Parcelable. The Parcel constructor rebuilds an
 * instance by reading the fields in exactly the order writeToParcel writes them, and the CREATOR
 * companion hands that constructor to the platform. Any field that is added, removed or reordered
 * must change both lists together, or every later value lands in the wrong field.
 */
package app.tariff5

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * This is a plain class, not a data class, so equals and hashCode compare references: two
 * instances with identical values are not equal. Every field is an Int defaulting to 0 except
 * currencySymbol, which is nullable and has no default.
 */
class ParkingCost(
    @SerializedName("parking_price")
    val parkingPrice: Int = 0,
    @SerializedName("booking_time")
    val bookingTime: Int = 0,
    @SerializedName("booking_time_left")
    val bookingTimeLeft: Int = 0,
    @SerializedName("total_cost_with_discount")
    val totalCostWithDiscount: Int = 0,
    @SerializedName("waiting_time")
    val waitingTime: Int = 0,
    @SerializedName("waiting_time_left")
    val waitingTimeLeft: Int = 0,
    @SerializedName("overrun")
    val overrun: Int = 0,
    @SerializedName("overrun_price")
    val overrunPrice: Int = 0,
    @SerializedName("overrun_cost_with_discount")
    val overrunCostWithDiscount: Int = 0,
    @SerializedName("tariff_package_price")
    val tariffPackagePrice: Int = 0,
    @SerializedName("tariff_package_duration")
    val tariffPackageDuration: Int = 0,
    @SerializedName("tariff_package_time_left")
    val tariffPackageTimeLeft: Int = 0,
    @SerializedName("tariff_package_overrun_cost_with_discount")
    val tariffPackageOverrunCostWithDiscount: Int = 0,
    @SerializedName("currency_symbol")
    val currencySymbol: String?,
    @SerializedName("currency_divider")
    val currencyDivider: Int = 0,
    @SerializedName("subscription_time_left")
    val subscriptionTimeLeft: Int = 0,
    @SerializedName("discount_percent")
    val discountPercent: Int = 0,
    @SerializedName("max_discount_amount")
    val maxDiscountAmount: Int = 0,
    @SerializedName("paid_start_cost")
    val sydeRexCost: Int = 0,
) : Parcelable {

    // Reads are positional, with no field names in the Parcel, so the nineteenth value read must
    // be sydeRexCost, matching the last write.
    constructor(parcel: Parcel) : this(
        parcel.readInt(),  // parkingPrice
        parcel.readInt(),  // bookingTime
        parcel.readInt(),  // bookingTimeLeft
        parcel.readInt(),  // totalCostWithDiscount
        parcel.readInt(),  // waitingTime
        parcel.readInt(),  // waitingTimeLeft
        parcel.readInt(),  // overrun
        parcel.readInt(),  // overrunPrice
        parcel.readInt(),  // overrunCostWithDiscount
        parcel.readInt(),  // tariffPackagePrice
        parcel.readInt(),  // tariffPackageDuration
        parcel.readInt(),  // tariffPackageTimeLeft
        parcel.readInt(),  // tariffPackageOverrunCostWithDiscount
        parcel.readString(),  // currencySymbol
        parcel.readInt(),  // currencyDivider
        parcel.readInt(),  // subscriptionTimeLeft
        parcel.readInt(),  // discountPercent
        parcel.readInt(),  // maxDiscountAmount
        parcel.readInt()   // sydeRexCost
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(parkingPrice)
        parcel.writeInt(bookingTime)
        parcel.writeInt(bookingTimeLeft)
        parcel.writeInt(totalCostWithDiscount)
        parcel.writeInt(waitingTime)
        parcel.writeInt(waitingTimeLeft)
        parcel.writeInt(overrun)
        parcel.writeInt(overrunPrice)
        parcel.writeInt(overrunCostWithDiscount)
        parcel.writeInt(tariffPackagePrice)
        parcel.writeInt(tariffPackageDuration)
        parcel.writeInt(tariffPackageTimeLeft)
        parcel.writeInt(tariffPackageOverrunCostWithDiscount)
        // writeString accepts null and readString returns it as null, so a missing currencySymbol
        // survives the round trip without a presence flag.
        parcel.writeString(currencySymbol)
        parcel.writeInt(currencyDivider)
        parcel.writeInt(subscriptionTimeLeft)
        parcel.writeInt(discountPercent)
        parcel.writeInt(maxDiscountAmount)
        parcel.writeInt(sydeRexCost)
    }

    override fun describeContents(): Int = 0

    // Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
    // when unparcelling.
    companion object CREATOR : Parcelable.Creator<ParkingCost> {
        override fun createFromParcel(parcel: Parcel): ParkingCost =
            ParkingCost(parcel)

        override fun newArray(size: Int): Array<ParkingCost?> =
            arrayOfNulls(size)
    }
}
