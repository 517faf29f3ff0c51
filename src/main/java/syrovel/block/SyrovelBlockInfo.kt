/*
 * Describes a block with an optional image, title and subtitle, each given as text or a resource
 * id, plus one action button and a source, and makes it Parcelable by hand. Each writeToParcel and
 * its matching createFromParcel must agree field for field on order. The nested button writes its
 * fields inline into the same parcel instead of being written as a separate Parcelable.
 */
package syrovel.block

import android.os.Parcel
import android.os.Parcelable

data class SyrovelBlockInfo(
        val imageUrl: String?,
        val imageRes: Int?,
        val title: String?,
        val titleRes: Int?,
        val subtitle: String?,
        val subtitleRes: Int?,
        val actionButton: SyrovelButton,
        val source: SyrovelSource
): Parcelable {
    data class SyrovelButton(
            val title: String?,
            val titleRes: Int?,
            val action: SyrovelButtonAction
    ): Parcelable {
        enum class SyrovelButtonAction {
            CLOSE, DISABLE_PROMOCODE
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Replaces the data-class default so the text is labelled Button, not SyrovelButton.
         */
        override fun toString(): String {
            return "Button(title=" + title + ", titleRes=" + titleRes + ", action=" + action + ")"
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            // Nullable ints are written as a presence flag followed by the value
            if (titleRes == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(titleRes)
            }
            // Stores the enum by its constant name; reading it back goes through valueOf, which
            // throws if the name matches no constant.
            dest.writeString(action.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SyrovelButton> = object : Parcelable.Creator<SyrovelButton> {
                override fun createFromParcel(parcel: Parcel): SyrovelButton {
                    // Kotlin evaluates the arguments left to right, so reads follow write order. A
                    // 0 flag yields a null titleRes without reading another int. A 1 flag makes
                    // the next int the value.
                    return SyrovelButton(parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), SyrovelButtonAction.valueOf(parcel.readString()!!))
                }

                override fun newArray(size: Int): Array<SyrovelButton?> {
                    return arrayOfNulls(size)
                }

            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Write order is imageUrl, the imageRes pair, title, the titleRes pair, subtitle, the
        // subtitleRes pair, the button fields, then the source name.
        dest.writeString(imageUrl)
        // Nullable ints are written as a presence flag followed by the value
        if (imageRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(imageRes)
        }
        dest.writeString(title)
        if (titleRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(titleRes)
        }
        dest.writeString(subtitle)
        if (subtitleRes == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(subtitleRes)
        }
        // The button fields land directly in this parcel, so the reader must call
        // SyrovelButton.CREATOR at exactly this position.
        actionButton.writeToParcel(dest, flags)
        dest.writeString(source.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SyrovelBlockInfo> = object : Parcelable.Creator<SyrovelBlockInfo> {
            override fun createFromParcel(parcel: Parcel): SyrovelBlockInfo {
                // Arguments are read left to right in write order. For example, if imageRes was
                // null, only the flag 0 was written, so the next readString returns title. The
                // `!!` and valueOf throw if the stored source name is null or unknown.
                return SyrovelBlockInfo(parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(), SyrovelButton.CREATOR.createFromParcel(parcel), SyrovelSource.valueOf(parcel.readString()!!))
            }

            override fun newArray(size: Int): Array<SyrovelBlockInfo?> {
                return arrayOfNulls(size)
            }

        }
    }

    enum class SyrovelSource {
        PROFILE, CAR_PREVIEW, LOYALTY
    }
}
