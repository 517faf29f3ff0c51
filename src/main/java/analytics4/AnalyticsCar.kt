/*
 * Carries one car's ID, position, walk time, number, model, distance, fuel and door state through
 * an Android Parcel. writeToParcel and CarCreator.createFromParcel must handle the fields in the
 * same order. Each nullable number or boolean is preceded by an int flag: 0 for null, 1 for
 * present.
 */
package analytics4

import android.os.Parcel
import android.os.Parcelable

data class AnalyticsCar(
    val carId: String?,
    val doorsWasOpen: Boolean?,
    val lat: Double?,
    val lon: Double?,
    val walktime: Int?,
    val number: String?,
    val model: String?,
    val distance: Int?,
    val fuel: Int?
) : android.os.Parcelable {

    override fun describeContents(): Int = 0

    class CarCreator: Parcelable.Creator<AnalyticsCar> {
        override fun createFromParcel(parcel: Parcel): AnalyticsCar {
            // Kotlin evaluates arguments left to right, so each flag read is followed by its value
            // read, matching writeToParcel. For example, a null lat consumes only its 0 flag, and
            // the next int is lon's flag.
            return AnalyticsCar(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AnalyticsCar?> {
            return arrayOfNulls(size)
        }

    }
    /**
     * Strings are written without a flag because Parcel.writeString records null itself. Adding,
     * removing or reordering a field here needs the same change in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(carId)
        if (doorsWasOpen == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(if (doorsWasOpen == true) 1 else 0)
        }
        if (lat == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(lat)
        }
        if (lon == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeDouble(lon)
        }

        if (walktime == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(walktime)
        }
        dest.writeString(number)
        dest.writeString(model)

        if (distance == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(distance)
        }
        if (fuel == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(fuel)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up to rebuild instances
         * from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<AnalyticsCar> = CarCreator()
    }
}
