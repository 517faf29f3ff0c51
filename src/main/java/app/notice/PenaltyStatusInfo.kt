/*
 * Describes a fine's current status as a PenaltyState plus display name, description and time
 * strings, filled by Gson and carried in a Parcel. The state is written as a 0/1 marker followed
 * by its constant name. The creator rebuilds it with PenaltyState.valueOf, then reads the three
 * strings in write order.
 */
package app.notice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PenaltyStatusInfo(
    @SerializedName("state")
    val state: PenaltyState?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("at")
    val at: String?
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PenaltyStatusInfo> = PenaltyStatusInfoCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (state == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeString(state.name)
        }
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(at)
    }

    class PenaltyStatusInfoCreator: Parcelable.Creator<PenaltyStatusInfo> {
        /**
         * PenaltyState.valueOf throws IllegalArgumentException for a name that matches no
         * constant. Names written by writeToParcel come from state.name, so a write and read
         * within the same build match.
         */
        override fun createFromParcel(parcel: Parcel): PenaltyStatusInfo {
            return PenaltyStatusInfo(
                state = if (parcel.readInt() == 0) null else PenaltyState.valueOf(parcel.readString()!!),
                name = parcel.readString(),
                description = parcel.readString(),
                at = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PenaltyStatusInfo?> {
            return arrayOfNulls(size)
        }
    }
}
