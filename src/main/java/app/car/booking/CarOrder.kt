/*
 * Holds the state of one car order and lets it pass between Android components as a Parcelable.
 * writeToParcel writes every field in a fixed order, and Creator.createFromParcel reads them back
 * in that same order, so the two must always be changed together. Each nullable nested value or
 * enum is preceded by an int flag: 0 means null and 1 means present. Enums travel as their names.
 */
package app.car.booking

import android.os.Parcel
import android.os.Parcelable

data class CarOrder(val orderId: String, val isDoorOpen: Boolean, val orderStep: OrderStage,
                    val tariff: Tariff?, val tariffWithDiscount: Tariff?, val isTariffPackage: Boolean,
                    val tariffMode: TariffType?, val finishAddress: MelleVioFinishAddress?,
                    val tariffAboutTitle: String?, val isOrderActivated: Boolean?,
                    val city: String?, val forceFinishLocationAvailable: Boolean, val activeOrderStarted: Boolean) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
        dest.writeInt(if (isDoorOpen) 1 else 0)
        // The stage is stored by name. On read, valueOf throws if the name matches no OrderStage
        // constant.
        dest.writeString(orderStep.name)
        if (tariff == null) dest.writeInt(0) else {
            dest.writeInt(1)
            tariff.writeToParcel(dest, flags)
        }
        if (tariffWithDiscount == null) dest.writeInt(0) else {
            dest.writeInt(1)
            tariffWithDiscount.writeToParcel(dest, flags)
        }
        dest.writeInt(if (isTariffPackage) 1 else 0)
        if (tariffMode == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeString(tariffMode.name)
        }
        if (finishAddress == null) dest.writeInt(0) else {
            dest.writeInt(1)
            finishAddress.writeToParcel(dest, flags)
        }
        // Nullable strings need no flag, because writeString and readString carry null themselves.
        dest.writeString(tariffAboutTitle)
        // A Boolean? takes up to two ints: null writes just 0, false writes 1 then 0, and true
        // writes 1 then 1.
        if (isOrderActivated == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(if (isOrderActivated) 1 else 0)
        }
        dest.writeString(city)
        dest.writeInt(if (forceFinishLocationAvailable) 1 else 0)
        dest.writeInt(if (activeOrderStarted) 1 else 0)
    }

    class Creator : Parcelable.Creator<CarOrder> {
        /**
         * Kotlin evaluates arguments left to right, so each read takes the next value that
         * writeToParcel wrote. A null orderId or stage name fails at the !! with a
         * NullPointerException.
         */
        override fun createFromParcel(source: Parcel) = CarOrder(source.readString()!!,
                source.readInt() != 0,
                OrderStage.valueOf(source.readString()!!),
                if (source.readInt() == 0) null else Tariff.CREATOR.createFromParcel(source),
                if (source.readInt() == 0) null else Tariff.CREATOR.createFromParcel(source),
                source.readInt() != 0,
                if (source.readInt() == 0) null else TariffType.valueOf(source.readString()!!),
                if (source.readInt() == 0) null else MelleVioFinishAddress.CREATOR.createFromParcel(source),
                source.readString(),
                if (source.readInt() != 0) source.readInt() != 0 else null,
                source.readString(),
                source.readInt() != 0,
                source.readInt() != 0)

        override fun newArray(size: Int) = arrayOfNulls<CarOrder>(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CarOrder> = Creator()
    }
}
