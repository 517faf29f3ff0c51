/*
 * Carries the refuel screen's state between Android components by flattening itself into a Parcel
 * and rebuilding from it. RefuelData writes an optional ScreenMeta first, behind a presence flag,
 * then the status and two strings. ScreenMeta writes five strings, then the optional button URL,
 * then a count followed by each Deeplink. Each creator must read values in exactly the order the
 * matching writeToParcel wrote them, or every later field shifts.
 */
package refuel

import android.os.Parcel
import android.os.Parcelable

data class RefuelData(
    val screenMeta: ScreenMeta?,
    val status: RefuelStatus,
    val webViewUrl: String?,
    val minFuelAmount: String
) : Parcelable {

    data class ScreenMeta(
        val imgUrl: String,
        val name: String,
        val description: String,
        val buttonText: String,
        val buttonBackground: String,
        val buttonActionUrl: String?,
        val deeplinks: List<Deeplink>
    ) : Parcelable {
        class ScreenMetaCreator : Parcelable.Creator<ScreenMeta> {
            override fun createFromParcel(parcel: Parcel): ScreenMeta = ScreenMeta(
                imgUrl = parcel.readString()!!,
                name = parcel.readString()!!,
                description = parcel.readString()!!,
                buttonText = parcel.readString()!!,
                buttonBackground = parcel.readString()!!,
                buttonActionUrl = parcel.readString(),
                deeplinks = ArrayList<Deeplink>().apply {
                    // Reads the count written just before the deeplinks, then builds that many
                    // Deeplink entries in their written order; a count of zero leaves the list
                    // empty.
                    repeat(parcel.readInt()) {
                        add(Deeplink.CREATOR.createFromParcel(parcel))
                    }
                }
            )

            override fun newArray(size: Int): Array<ScreenMeta?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(imgUrl)
            parcel.writeString(name)
            parcel.writeString(description)
            parcel.writeString(buttonText)
            parcel.writeString(buttonBackground)
            parcel.writeString(buttonActionUrl)
            // The size prefix tells the reader how many entries follow; for two deeplinks the
            // parcel gets 2, then link and text for the first, then for the second.
            parcel.writeInt(deeplinks.size)
            deeplinks.forEach { deeplink ->
                deeplink.writeToParcel(parcel, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<ScreenMeta> = ScreenMetaCreator()
        }

        data class Deeplink(
            val link: String,
            val text: String
        ) : Parcelable {
            class Creator : Parcelable.Creator<Deeplink> {
                override fun createFromParcel(parcel: Parcel): Deeplink = Deeplink(
                    link = parcel.readString()!!,
                    text = parcel.readString()!!
                )

                override fun newArray(size: Int): Array<Deeplink?> = arrayOfNulls(size)
            }

            override fun describeContents(): Int = 0

            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(link)
                parcel.writeString(text)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Deeplink> = Creator()
            }
        }
    }

    enum class RefuelStatus {
        PROIL,
        PROHIBITED,
        CHECK,
        UNDEFINED
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes flag 1 and then the ScreenMeta fields, or flag 0 alone when screenMeta is null;
        // the elvis branch runs only in the null case because the run block yields Unit, not null.
        screenMeta?.run {
            parcel.writeInt(1)
            writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // The status travels as its enum name, so renaming a constant makes older parcels fail in
        // RefuelStatus.valueOf with an IllegalArgumentException.
        parcel.writeString(status.name)
        parcel.writeString(webViewUrl)
        parcel.writeString(minFuelAmount)
    }

    class RefuelDataCreator : Parcelable.Creator<RefuelData> {
        /**
         * Mirrors writeToParcel: a 0 flag means no ScreenMeta, anything else means its fields
         * follow; a null read for a non-null string field throws a NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): RefuelData = RefuelData(
            screenMeta = if (parcel.readInt() == 0) {
                null
            } else {
                ScreenMeta.CREATOR.createFromParcel(parcel)
            },
            status = RefuelStatus.valueOf(parcel.readString()!!),
            webViewUrl = parcel.readString(),
            minFuelAmount = parcel.readString()!!
        )

        override fun newArray(size: Int): Array<RefuelData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefuelData> = RefuelDataCreator()
    }
}
