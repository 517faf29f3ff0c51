/*
 * Holds a booking receipt's price and time figures and writes them to an Android Parcel so the
 * receipt can pass between components. Writing and reading are two hand-kept sequences,
 * writeToParcel and the Parcel constructor, which must list the fields in the same order and
 * types. The optional TariffPackageInfo is written inline behind a presence flag. The CREATOR
 * fields let the framework rebuild both classes.
 */
package app.car.booking

import android.os.Parcel
import android.os.Parcelable

data class Receipt(
    val parkingPrice: Int,
    val bookingTime: Int,
    val bookingTimeLeft: Int,
    val totalPriceWithDiscount: Int,
    val waitingTime: Int,
    val waitingTimeLeft: Int,
    val overrun: Int,
    val overrunPrice: Int,
    val overrunPriceWithDiscount: Int,
    val tariffPackageInfo: TariffPackageInfo?,
    val currencySymbol: String?,
    val currencyDivider: Int,
    val discountPercent: Int,
    val maxDiscountAmount: Int,
    val sydeRexCost: Int
) : Parcelable {
    data class TariffPackageInfo(
        val price: Int,
        val duration: Int,
        val timeLeft: Int,
        val overrunPriceWithDiscount: Int,
    ) : Parcelable {
        /**
         * Reads four ints in the order writeToParcel writes them: price, duration, timeLeft,
         * overrunPriceWithDiscount.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.apply {
                writeInt(price)
                writeInt(duration)
                writeInt(timeLeft)
                writeInt(overrunPriceWithDiscount)
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        class TariffPackageInfoCreator : Parcelable.Creator<TariffPackageInfo> {
            override fun createFromParcel(parcel: Parcel): TariffPackageInfo {
                return TariffPackageInfo(parcel)
            }

            override fun newArray(size: Int): Array<TariffPackageInfo?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TariffPackageInfo> = TariffPackageInfoCreator()
        }

    }

    /**
     * Reads nine ints, then a flag. A flag of 0 gives a null tariffPackageInfo, and any other
     * value reads four more ints inline. A receipt without package info therefore takes 14 ints
     * plus one string; with it, 18 ints plus the string.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) {
            null
        } else {
            TariffPackageInfo(parcel)
        },
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(parkingPrice)
            writeInt(bookingTime)
            writeInt(bookingTimeLeft)
            writeInt(totalPriceWithDiscount)
            writeInt(waitingTime)
            writeInt(waitingTimeLeft)
            writeInt(overrun)
            writeInt(overrunPrice)
            writeInt(overrunPriceWithDiscount)

            // Writes a presence flag before the optional package info. Moving or dropping this
            // flag shifts every later read in the constructor.
            if (tariffPackageInfo == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                tariffPackageInfo.writeToParcel(dest, flags)
            }

            // currencySymbol may be null; writeString and readString carry the null through
            // without a separate flag.
            writeString(currencySymbol)
            writeInt(currencyDivider)
            writeInt(discountPercent)
            writeInt(maxDiscountAmount)
            writeInt(sydeRexCost)
        }
    }

    /**
     * Rebuilds a Receipt through the Parcel constructor; newArray returns an array of nulls for
     * the framework to fill.
     */
    class ReceiptCreator : Parcelable.Creator<Receipt> {
        override fun createFromParcel(parcel: Parcel): Receipt {
            return Receipt(parcel)
        }

        override fun newArray(size: Int): Array<Receipt?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Receipt> = ReceiptCreator()
    }
}
