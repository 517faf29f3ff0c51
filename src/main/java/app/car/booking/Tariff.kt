/*
 * Describes a tariff's prices, availability and display text and writes it to an Android Parcel.
 * Each nullable field goes out behind a 0 or 1 presence flag. TariffCreator reads the same
 * sequence back through named arguments, which Kotlin evaluates in the written order, so both
 * sides must list the fields identically. Price and Reason values are delegated to their own
 * writeToParcel and CREATOR.
 */
package app.car.booking

import android.os.Parcel
import android.os.Parcelable

data class Tariff(
    val usage: Price?,
    val parking: Price?,
    val transfer: Price?,
    val sydeRexMinute: Price?,
    val sydeRexFix: Price?,
    val isAvailable: Boolean?,
    val shortDescription: List<String>?,
    val bottomText: String?,
    val tariffUnavailabilityInfo: Reason?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // A 0 means null and nothing follows. A 1 is followed by the Price's own data, which
            // Price.CREATOR must consume exactly.
            if (usage == null) {
                writeInt(0)
            } else {
                writeInt(1)
                usage.writeToParcel(dest, flags)
            }

            if (parking == null) {
                writeInt(0)
            } else {
                writeInt(1)
                parking.writeToParcel(dest, flags)
            }

            if (transfer == null) {
                writeInt(0)
            } else {
                writeInt(1)
                transfer.writeToParcel(dest, flags)
            }

            if (sydeRexMinute == null) {
                writeInt(0)
            } else {
                writeInt(1)
                sydeRexMinute.writeToParcel(dest, flags)
            }

            if (sydeRexFix == null) {
                writeInt(0)
            } else {
                writeInt(1)
                sydeRexFix.writeToParcel(dest, flags)
            }

            // The Boolean takes two ints: null writes 0, false writes 1 then 0, and true writes 1
            // then 1.
            if (isAvailable == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isAvailable) 1 else 0)
            }

            // A null list or null string is carried by the Parcel itself, so no flag is written;
            // createStringArrayList and readString return null for them.
            writeStringList(shortDescription)
            writeString(bottomText)

            if (tariffUnavailabilityInfo == null) {
                writeInt(0)
            } else {
                writeInt(1)
                tariffUnavailabilityInfo.writeToParcel(dest, flags)
            }

        }
    }

    class TariffCreator : Parcelable.Creator<Tariff> {
        /**
         * The argument order here is the read order. Reordering these named arguments changes
         * which values each field reads.
         */
        override fun createFromParcel(parcel: Parcel): Tariff {
            return Tariff(
                usage = if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                parking = if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                transfer = if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(parcel),
                sydeRexMinute = if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(
                    parcel
                ),
                sydeRexFix = if (parcel.readInt() == 0) null else Price.CREATOR.createFromParcel(
                    parcel
                ),
                isAvailable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                shortDescription = parcel.createStringArrayList(),
                bottomText = parcel.readString(),
                tariffUnavailabilityInfo = if (parcel.readInt() == 0) null else Reason.CREATOR.createFromParcel(
                    parcel
                )
            )
        }

        override fun newArray(size: Int): Array<Tariff?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tariff> = TariffCreator()
    }
}
