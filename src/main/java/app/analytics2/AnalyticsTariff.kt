/*
 * Holds the tariff id, type and prolongation tariff id for analytics, with Gson key names for
 * JSON, and is parcelable so it can travel in Bundles or Intents.
 */
package app.analytics2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AnalyticsTariff(
    @SerializedName("tariff_id") private val tariffId: String? = null,
    @SerializedName("type") private val tariffType: String? = null,
    @SerializedName("prolongate_tariff_id") private val prolongateTariffId: String? = null,
) : Parcelable {

    class TariffCreator : Parcelable.Creator<AnalyticsTariff> {
        override fun createFromParcel(parcel: Parcel): AnalyticsTariff {
            return AnalyticsTariff(
                tariffId = parcel.readString(),
                tariffType = parcel.readString(),
                prolongateTariffId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AnalyticsTariff?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    /**
     * The order must match TariffCreator: id, type, then prolongation id. All three are strings,
     * so a mismatch swaps values silently instead of failing.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(tariffId)
        dest.writeString(tariffType)
        dest.writeString(prolongateTariffId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsTariff> =
            TariffCreator()
    }
}
