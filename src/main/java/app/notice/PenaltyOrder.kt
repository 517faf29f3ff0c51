/*
 * Describes the rental order a fine belongs to: two time strings and an optional car. Both strings
 * are written directly. The car is written after a 0/1 marker and is read back through
 * PenaltyCar.CREATOR from the same parcel position.
 */
package app.notice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PenaltyOrder(
    @SerializedName("created_at")
    val createdAt: String?,

    @SerializedName("finished_at")
    val finishedAt: String?,

    @SerializedName("car")
    val car: PenaltyCar?
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PenaltyOrder> = PenaltyOrderCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(createdAt)
        dest.writeString(finishedAt)
        if (car == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            car.writeToParcel(dest, flags)
        }
    }

    class PenaltyOrderCreator: Parcelable.Creator<PenaltyOrder> {
        /**
         * When the marker is 0, nothing more is read for the car. When it is 1, the four car
         * strings follow immediately.
         */
        override fun createFromParcel(parcel: Parcel): PenaltyOrder {
            return PenaltyOrder(
                createdAt = parcel.readString(),
                finishedAt = parcel.readString(),
                car = if (parcel.readInt() == 0) null else PenaltyCar.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<PenaltyOrder?> {
            return arrayOfNulls(size)
        }
    }
}
