/*
 * Holds an order id and state for analytics, with Gson key names for JSON, and can pass through
 * Android Parcels.
 */
package app.analytics2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AnalyticsOrder(
    @SerializedName("order_id") private val orderId: String? = null,
    @SerializedName("state") private val state: String? = null,
) :Parcelable {

    class OrderCreator : Parcelable.Creator<AnalyticsOrder> {
        override fun createFromParcel(`in`: Parcel): AnalyticsOrder {
            return AnalyticsOrder(
                orderId = `in`.readString(),
                state = `in`.readString()
            )
        }

        override fun newArray(size: Int): Array<AnalyticsOrder?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the fields in the same order that createFromParcel reads them, so changing one order
     * without the other mixes up id and state.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
        dest.writeString(state)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<AnalyticsOrder> = OrderCreator()
    }
}
