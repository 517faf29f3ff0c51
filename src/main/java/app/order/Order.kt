/*
 * Models an order with its id, car, start and finish locations, and details. It is parcelled by
 * writing the id and then letting each nested object write itself in turn. The Parcel constructor
 * rebuilds the nested objects through their creators in exactly that sequence, so both sides must
 * change together.
 */
package app.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Order(
		@SerializedName("order_id") private val orderId: String,
		@SerializedName("car") private val car: Car, //машина
		@SerializedName("location_start") private val locationStart: Location,
		@SerializedName("location_finish") private val locationFinish: Location, //куда поехать
		@SerializedName("details") private val details: OrderDetails //детали заказа

) : Parcelable {

    /**
     * No presence flags are read here, so every nested object must have been written. The parcel
     * has no markers between them, and a mismatch shifts every later read.
     */
    constructor(source: Parcel) : this(
            source.readString()!!,
            Car.CREATOR.createFromParcel(source),
            Location.CREATOR.createFromParcel(source),
            Location.CREATOR.createFromParcel(source),
            OrderDetails.CREATOR.createFromParcel(source)
    )

    fun getDetails(): OrderDetails {
        return details
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(writeParcel: Parcel, flags: Int) = with(writeParcel) {
        writeString(orderId)
        car.writeToParcel(this, flags)
        locationStart.writeToParcel(this, flags)
        locationFinish.writeToParcel(this, flags)
        details.writeToParcel(this, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Order> = object : Parcelable.Creator<Order> {
            override fun createFromParcel(source: Parcel): Order {
                return Order(source)
            }

            override fun newArray(size: Int): Array<Order?> {
                return arrayOfNulls(size)
            }
        }
    }

}
