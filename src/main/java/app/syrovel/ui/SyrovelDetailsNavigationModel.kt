/*
 * Parcelable navigation argument for a details screen. Each text or image can come as a string or
 * as an Int resource, and the argument also holds a required action Button and a Source.
 * writeToParcel and CREATOR.createFromParcel must write and read the fields in the same order. A
 * nullable Int is stored as a presence flag and then its value, and each enum is stored by its
 * name.
 */
package app.syrovel.ui

import android.os.Parcel
import android.os.Parcelable

data class SyrovelDetailsNavigationModel(
    val imageUrl: String?,
    val imageRes: Int?,
    val title: String?,
    val titleRes: Int?,
    val subtitle: String?,
    val subtitleRes: Int?,
    val actionButton: Button,
    val source: Source
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)

        // A null value writes a single 0, and a value such as 42 writes 1 and then 42. The reader
        // checks this flag before it reads the value.
        if (imageRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imageRes)
        }

        parcel.writeString(title)

        if (titleRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(titleRes)
        }

        parcel.writeString(subtitle)

        if (subtitleRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subtitleRes)
        }

        // The Button is written inline with no class info, so the reader must call
        // Button.createFromParcel at exactly this point in the stream.
        actionButton.writeToParcel(parcel, flags)

        // Reading calls Source.valueOf, which throws IllegalArgumentException for any name that is
        // not a constant.
        parcel.writeString(source.name)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    enum class Source {
        PROFILE,
        CAR_PREVIEW,
        LOYALTY
    }

    data class Button(
        val title: String?,
        val titleRes: Int?,
        val action: ButtonAction
    ) : Parcelable {

        enum class ButtonAction {
            CLOSE,
            DISABLE_PROMOCODE
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Uses the same layout as the outer model: title, then the flagged titleRes, then the
         * action name.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            if (titleRes == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(titleRes)
            }
            parcel.writeString(action.name)
        }

        /**
         * Because the companion is named CREATOR, it is exposed as the static CREATOR field that
         * Parcelable lookup expects.
         */
        companion object CREATOR : Parcelable.Creator<Button> {
            override fun createFromParcel(parcel: Parcel): Button {
                // Constructor arguments are evaluated left to right, which matches the write
                // order.
                return Button(
                    parcel.readString(),
                    if (parcel.readInt() == 0) {
                        null
                    } else {
                        parcel.readInt()
                    },
                    ButtonAction.valueOf(parcel.readString()!!)
                )
            }

            /**
             * Returns an array with every slot set to null.
             */
            override fun newArray(size: Int): Array<Button?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<SyrovelDetailsNavigationModel> {
        override fun createFromParcel(source: Parcel): SyrovelDetailsNavigationModel {
            val imageUrl: String?
            val imageRes: Int?
            val title: String?
            val titleRes: Int?
            val subtitle: String?
            val subtitleRes: Int?
            val actionButton: Button
            val syrovelSource: Source

            // Each read consumes the next value in the stream, so these assignments must stay in
            // the same order as the writes.
            imageUrl = source.readString()

            imageRes = if (source.readInt() == 0) {
                null
            } else {
                source.readInt()
            }

            title = source.readString()

            titleRes = if (source.readInt() == 0) {
                null
            } else {
                source.readInt()
            }

            subtitle = source.readString()

            subtitleRes = if (source.readInt() == 0) {
                null
            } else {
                source.readInt()
            }

            actionButton = Button.createFromParcel(source)

            // Uses !! because a missing string here would mean the stream is misaligned.
            syrovelSource = Source.valueOf(source.readString()!!)

            return SyrovelDetailsNavigationModel(
                imageUrl,
                imageRes,
                title,
                titleRes,
                subtitle,
                subtitleRes,
                actionButton,
                syrovelSource
            )
        }

        override fun newArray(size: Int): Array<SyrovelDetailsNavigationModel?> {
            return arrayOfNulls(size)
        }
    }
}
