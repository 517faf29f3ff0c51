/*
 * Holds one command string and its type, and parcels them as two strings: type first, then
 * command. Action writes these records back to back.
 */
package dalrodex.today.bluetooth

import android.os.Parcel
import android.os.Parcelable

data class Command(
    private val type: String,
    val command: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(command)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Command> = object : Parcelable.Creator<Command> {
            // The reads follow the write order. If either string is null, !! throws
            // NullPointerException.
            override fun createFromParcel(parcel: Parcel): Command? {
                return Command(
                    type = parcel.readString()!!,
                    command = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Command?> {
                return arrayOfNulls(size)
            }
        }
    }
}
