package app.notice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * type is null when Gson finds no key or an unknown value; a parcel then holds null in its place and
 * reads it back as null.
 */
class PenaltyPayment(
    @SerializedName("type")
    val type: PaymentType?
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PenaltyPayment> = PenaltyPaymentCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the enum name is stored; valueOf throws if the name is unknown to the reading side.
        dest.writeString(type?.name)
    }

    class PenaltyPaymentCreator: Parcelable.Creator<PenaltyPayment> {
        override fun createFromParcel(parcel: Parcel): PenaltyPayment {
            return PenaltyPayment(
                type = parcel.readString()?.let { PaymentType.valueOf(it) }
            )
        }

        override fun newArray(size: Int): Array<PenaltyPayment?> {
            return arrayOfNulls(size)
        }
    }
}
