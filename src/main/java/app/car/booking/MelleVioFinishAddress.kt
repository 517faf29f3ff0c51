/*
 * Holds the parts of a finish address, any of which may be null, and parcels them as five strings.
 * writeToParcel and Creator.createFromParcel must keep the same order: address, city, country,
 * name, region. CarOrder writes this object inline after a presence flag and reads it back through
 * CREATOR.
 */
package app.car.booking

import android.os.Parcel
import android.os.Parcelable

data class MelleVioFinishAddress(val address: String?, val city: String?, val country: String?, val name: String?,
                                  val region: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(address)
        dest.writeString(city)
        dest.writeString(country)
        dest.writeString(name)
        dest.writeString(region)
    }

    class Creator : Parcelable.Creator<MelleVioFinishAddress> {
        override fun createFromParcel(source: Parcel) = MelleVioFinishAddress(source.readString(),
                source.readString(), source.readString(), source.readString(), source.readString())

        override fun newArray(size: Int) = arrayOfNulls<MelleVioFinishAddress>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<MelleVioFinishAddress> = Creator()
    }
}
