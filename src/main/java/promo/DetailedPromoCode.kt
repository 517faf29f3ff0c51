/*
 * Holds a promo code's full details and writes its Android Parcel form by hand, along with the
 * nested Banner, ActivationResult, Rule, Description and DeepLink types. Each type's writeToParcel
 * writes its fields in a fixed order, and its CREATOR.createFromParcel reads them back in exactly
 * that order, since a Parcel stores no field names. The outer writer calls the nested writers in
 * place rather than using writeParcelable, so no class name is stored and the reader calls the
 * nested CREATORs directly. A nullable part is preceded by an int flag, 0 for null and 1 for
 * present, and a list also writes its size after the flag.
 */
package promo

import android.os.Parcel
import android.os.Parcelable

data class DetailedPromoCode(
    val id: String,
    val code: String,
    val banner: Banner,
    val activationResult: ActivationResult?,
    val rules: List<Rule>?,
    val description: Description?,
    val deepLinks: List<DeepLink>?,
    val isVisibleToggle: Boolean,
    val isActive: Boolean,
    val isEnabled: Boolean
) : Parcelable {

    data class Banner(
        val title: String,
        val subtitle: String,
        val titleColor: String?,
        val subtitleColor: String?,
        val driveBonusIcon: String,
        val backgroundImage: String
    ) : Parcelable {
        override fun describeContents() = 0

        /**
         * The two color fields are nullable, and writeString accepts null; the matching reads
         * leave them without !! so a null survives the round trip, while swapping any two writes
         * would put values into the wrong fields.
         */
        override fun writeToParcel(output: Parcel, flags: Int) = with(output) {
            writeString(title)
            writeString(subtitle)
            writeString(titleColor)
            writeString(subtitleColor)
            writeString(driveBonusIcon)
            writeString(backgroundImage)
        }

        companion object CREATOR : Parcelable.Creator<Banner> {
            /**
             * Reads in the same order writeToParcel wrote; fields read with !! throw
             * NullPointerException if the Parcel holds null at that position.
             */
            override fun createFromParcel(input: Parcel) =
                Banner(
                    title = input.readString()!!,
                    subtitle = input.readString()!!,
                    titleColor = input.readString(),
                    subtitleColor = input.readString(),
                    driveBonusIcon = input.readString()!!,
                    backgroundImage = input.readString()!!
                )

            override fun newArray(size: Int): Array<Banner?> = arrayOfNulls(size)
        }
    }

    data class ActivationResult(
        val backgroundColor: String?,
        val textColor: String?,
        val title: String,
        val subtitle: String
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(output: Parcel, flags: Int) = with(output) {
            writeString(backgroundColor)
            writeString(textColor)
            writeString(title)
            writeString(subtitle)
        }

        companion object CREATOR : Parcelable.Creator<ActivationResult> {
            override fun createFromParcel(input: Parcel) =
                ActivationResult(
                    backgroundColor = input.readString(),
                    textColor = input.readString(),
                    title = input.readString()!!,
                    subtitle = input.readString()!!
                )

            override fun newArray(size: Int): Array<ActivationResult?> = arrayOfNulls(size)
        }
    }

    data class Rule(
        val title: String,
        val value: String
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(output: Parcel, flags: Int) = with(output) {
            writeString(title)
            writeString(value)
        }

        companion object CREATOR : Parcelable.Creator<Rule> {
            override fun createFromParcel(input: Parcel) =
                Rule(
                    title = input.readString()!!,
                    value = input.readString()!!
                )

            override fun newArray(size: Int): Array<Rule?> = arrayOfNulls(size)
        }
    }

    data class Description(
        val title: String,
        val textColor: String
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(output: Parcel, flags: Int) = with(output) {
            writeString(title)
            writeString(textColor)
        }

        companion object CREATOR : Parcelable.Creator<Description> {
            override fun createFromParcel(input: Parcel) =
                Description(
                    title = input.readString()!!,
                    textColor = input.readString()!!
                )

            override fun newArray(size: Int): Array<Description?> = arrayOfNulls(size)
        }
    }

    data class DeepLink(
        val title: String,
        val url: String
    ) : Parcelable {

        override fun describeContents() = 0

        override fun writeToParcel(output: Parcel, flags: Int) = with(output) {
            writeString(title)
            writeString(url)
        }

        companion object CREATOR : Parcelable.Creator<DeepLink> {
            override fun createFromParcel(input: Parcel) =
                DeepLink(
                    title = input.readString()!!,
                    url = input.readString()!!
                )

            override fun newArray(size: Int): Array<DeepLink?> = arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(output: Parcel, flags: Int) = with(output) {
        writeString(id)
        writeString(code)
        // Banner is non-null, so it is written inline with no presence flag, and createFromParcel
        // reads it straight after code.
        banner.writeToParcel(output, flags)
        with(activationResult) {
            // The flag lets the reader tell an absent ActivationResult from its four strings;
            // without it the reader would take the next field's data as this object.
            if (this == null) writeInt(0)
            else {
                writeInt(1)
                writeToParcel(output, flags)
            }
        }
        with(rules) {
            if (this == null)
                writeInt(0)
            else {
                writeInt(1)
                // The count follows the flag so the reader knows how many Rule entries to read;
                // for example, two rules write 1, 2, then four strings. An empty list writes 1, 0
                // and reads back as an empty list, not null.
                writeInt(size)
                forEach { it.writeToParcel(output, flags) }
            }
        }
        with(description) {
            if (this == null) writeInt(0)
            else {
                writeInt(1)
                writeToParcel(output, flags)
            }
        }
        with(deepLinks) {
            if (this == null)
                writeInt(0)
            else {
                writeInt(1)
                writeInt(size)
                forEach { it.writeToParcel(output, flags) }
            }
        }
        // Booleans are stored as 1 or 0, and the reader turns any nonzero int back into true.
        writeInt(if (isVisibleToggle) 1 else 0)
        writeInt(if (isActive) 1 else 0)
        writeInt(if (isEnabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<DetailedPromoCode> {
        override fun createFromParcel(input: Parcel) =
            DetailedPromoCode(
                id = input.readString()!!,
                code = input.readString()!!,
                banner = Banner.createFromParcel(input),
                activationResult =
                if (input.readInt() == 0) null
                else ActivationResult.createFromParcel(input),
                rules =
                if (input.readInt() == 0) null
                else {
                    // Reads the count written after the flag, then calls Rule.createFromParcel
                    // that many times in order to fill a MutableList that is exposed as List.
                    val size = input.readInt()
                    MutableList(size) { Rule.createFromParcel(input) }
                },
                description =
                if (input.readInt() == 0) null
                else Description.createFromParcel(input),
                deepLinks =
                if (input.readInt() == 0) null
                else {
                    // Same count-then-elements layout as rules, so the deepLinks order and flags
                    // must match the writer exactly.
                    val size = input.readInt()
                    MutableList(size) { DeepLink.createFromParcel(input) }
                },
                isVisibleToggle = input.readInt() != 0,
                isActive = input.readInt() != 0,
                isEnabled = input.readInt() != 0
            )

        override fun newArray(size: Int): Array<DetailedPromoCode?> = arrayOfNulls(size)
    }
}
