/*
 * Carries one payment card's display text, image and pay-button state across Parcel boundaries.
 * writeToParcel writes the eight fields in a fixed order, and CREATOR.createFromParcel reads them
 * back in that same order, so the two lists must change together.
 */
package app.card2

import android.os.Parcel
import android.os.Parcelable
import payment.PaymentMethod

data class PriorityCard(
    val id: String,
    val number: String,
    val uiText: String,
    val type: PaymentMethod.PaymentMethodType,
    val imageUrl: String?,
    val isPayButtonEnabled: Boolean,
    val payButtonTitle: String,
    val payButtonDescription: String?,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(number)
        dest.writeString(uiText)
        // The enum travels by its name, and valueOf throws if the name read back matches no
        // constant.
        dest.writeString(type.name)
        dest.writeString(imageUrl)
        // The flag is stored as an int, and any nonzero value reads back as true.
        dest.writeInt(if (isPayButtonEnabled) 1 else 0)
        dest.writeString(payButtonTitle)
        dest.writeString(payButtonDescription)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PriorityCard> {
        override fun createFromParcel(parcel: Parcel): PriorityCard {
            // Non-null fields are read with !!, so a null in one of those slots fails here.
            return PriorityCard(
                id = parcel.readString()!!,
                number = parcel.readString()!!,
                uiText = parcel.readString()!!,
                type = PaymentMethod.PaymentMethodType.valueOf(parcel.readString()!!),
                imageUrl = parcel.readString(),
                isPayButtonEnabled = parcel.readInt() != 0,
                payButtonTitle = parcel.readString()!!,
                payButtonDescription = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<PriorityCard?> {
            return arrayOfNulls(size)
        }
    }
}
