/*
 * Holds whether a selfie check is needed and its optional status, and writes both to an Android
 * Parcel and reads them back in the same order. The writer stores isNeed as an int, then a 0 or 1
 * presence marker, then hands off to the enum, which stores its constant name as a string.
 * CarCardStateCreator reads in that order and passes the enum part to CheckStatus.CREATOR.
 */
package dalrodex.today.fragments.map.cards

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

class CarCardState(
    val isNeed: Boolean,
    val status: CheckStatus?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isNeed) 1 else 0)

        // A null status writes only the 0 marker, so the reader sees 0 and skips the enum read.
        // The marker and the read order must stay matched.
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            status.writeToParcel(dest, flags)
        }
    }

    enum class CheckStatus : Parcelable {
        OTHER_DEVICE,
        NEED_SELFIE,
        NEED_DROP_SELFIE,
        CHECK_STARTED;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        class CheckStatusCreator : Creator<CheckStatus> {
            override fun createFromParcel(parcel: Parcel): CheckStatus {
                // Reads back the name that writeToParcel stored. An unknown name makes valueOf
                // throw IllegalArgumentException, and a null string throws at the !! operator.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<CheckStatus?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Creator<CheckStatus> =
                CheckStatusCreator()
        }
    }

    class CarCardStateCreator : Creator<CarCardState> {
        override fun createFromParcel(parcel: Parcel): CarCardState {
            return CarCardState(
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) {
                    null
                } else {
                    CheckStatus.CREATOR.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<CarCardState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<CarCardState> =
            CarCardStateCreator()
    }
}
