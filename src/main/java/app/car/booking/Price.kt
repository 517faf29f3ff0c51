/*
 * Carries a price in kopecks, both with and without a discount, along with a type and optional
 * info. It can be passed between Android components through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must stay in step, because the reader consumes values in the same order
 * the writer emits them. Adding or reordering a field means changing both.
 */
package app.car.booking

import android.os.Parcel
import android.os.Parcelable

data class Price(
    val priceKopecks: Int?,
    val priceWithDiscountKopecks: Int?,
    val type: String?,
    val info: Info?
) : Parcelable {

    // Each nullable value is preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (priceKopecks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(priceKopecks)
        }
        if (priceWithDiscountKopecks == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(priceWithDiscountKopecks)
        }
        // type needs no presence flag because writeString can store a null string by itself.
        parcel.writeString(type)
        if (info == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            info.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Price> {
        override fun createFromParcel(parcel: Parcel): Price {
            // Kotlin evaluates these arguments left to right, matching the write order. For
            // example, a parcel holding 1, 500, 0, "x", 0 yields Price(500, null, "x", null).
            return Price(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }, if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                }, parcel.readString(), if (parcel.readInt() == 0) {
                    null
                } else {
                    // Info writes no flag of its own, so the outer flag decides whether its two
                    // strings are read.
                    Info.createFromParcel(parcel)
                }
            )
        }

        override fun newArray(size: Int): Array<Price?> {
            return arrayOfNulls(size)
        }
    }

    data class Info(
        val title: String,
        val text: String
    ) : Parcelable {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(text)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Info> {
            override fun createFromParcel(parcel: Parcel): Info {
                // readString returns a nullable String, so the assertions turn it into the
                // non-null fields, and a null read throws.
                return Info(parcel.readString()!!, parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<Info?> {
                return arrayOfNulls(size)
            }
        }
    }

}
