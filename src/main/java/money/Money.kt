/*
 * Holds an amount in whole cents, compared and hashed by cents alone and parcelled as one Int.
 * toString divides by 100 and formats the result as roubles in the default locale's currency
 * style.
 */
package money

import android.icu.text.NumberFormat
import android.icu.util.Currency
import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

class Money(
    val cents: Int
) : Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Money) return false
        return this.cents == other.cents
    }

    override fun hashCode(): Int {
        return this.cents.hashCode()
    }

    override fun toString(): String {
        val f = NumberFormat.getCurrencyInstance();
        val currency = Currency.getInstance("RUB")
        f.currency = currency
        // Whole amounts hide the fraction, so 500 prints as 5 roubles while 12345 keeps two
        // digits, 123.45.
        f.minimumFractionDigits = if(cents % 100 == 0) 0 else 2
        return f.format(BigDecimal(this.cents).divide(BigDecimal(100)))
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(this.cents)
    }

    companion object CREATOR : Parcelable.Creator<Money> {

        /**
         * Reads the single Int in the same order writeToParcel wrote it.
         */
        override fun createFromParcel(parcel: Parcel): Money =
            Money(
                cents = parcel.readInt(),
            )

        override fun newArray(size: Int): Array<Money?> = arrayOfNulls(size)
    }
}
