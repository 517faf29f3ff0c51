/*
 * Holds optional car, order and tariff analytics data under the invoice_screen screen info, with
 * Gson field names, and makes it Parcelable. writeToParcel writes car, then order, then tariff,
 * each behind an int flag (0 null, 1 present). The creator reads them back in that same order, so
 * reordering either side misaligns every later field.
 */
package dalrodex.today.analyticsV2.domain.event

import android.os.Parcel
import android.os.Parcelable
import app.analytics2.AnalyticsEvent
import app.analytics2.AnalyticsOrder
import app.analytics2.AnalyticsTariff
import app.analytics2.CarAnalyticsData
import app.analytics2.ScreenInfo
import com.google.gson.annotations.SerializedName

internal class InvoiceScreenEvent(
    @SerializedName("car") private val car: CarAnalyticsData? = null,
    @SerializedName("order") private val order: AnalyticsOrder? = null,
    @SerializedName("tariff") private val tariff: AnalyticsTariff? = null
) : AnalyticsEvent(
    ScreenInfo("invoice_screen")
), Parcelable {
    /**
     * 0 flags no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (car == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            car.writeToParcel(dest, flags)
        }
        if (order == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            order.writeToParcel(dest, flags)
        }
        if (tariff == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tariff.writeToParcel(dest, flags)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks
         * up by that exact name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceScreenEvent> = InvoiceScreenEventCreator()
    }

    class InvoiceScreenEventCreator : Parcelable.Creator<InvoiceScreenEvent> {
        override fun createFromParcel(parcel: Parcel): InvoiceScreenEvent {
            // Arguments evaluate left to right, so the three flags and bodies are consumed in
            // write order. A zero flag yields null without reading a body.
            return InvoiceScreenEvent(
                car = if (parcel.readInt() == 0) null else CarAnalyticsData.CREATOR.createFromParcel(parcel),
                order = if (parcel.readInt() == 0) null else AnalyticsOrder.CREATOR.createFromParcel(parcel),
                tariff = if (parcel.readInt() == 0) null else AnalyticsTariff.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<InvoiceScreenEvent?> {
            return arrayOfNulls(size)
        }
    }
}
