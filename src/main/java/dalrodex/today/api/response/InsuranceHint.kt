/*
 * Models an insurance hint as a list of titled items, each with its own styled subtext lines, plus
 * a top-level list of subtexts, all decoded from JSON and parcelable. Each list is written as its
 * size followed by its elements. Each creator reads the count first and then builds that many
 * elements through the child CREATOR. Nesting runs from InsuranceHint to HintItem to HintSubtext,
 * and every level relies on its read order matching its write order.
 */
package dalrodex.today.api.response

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class InsuranceHint(
    @SerializedName("items") val hintItems: List<HintItem>,
    @SerializedName("subtext") val subtextItems: List<HintSubtext>
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<InsuranceHint> = MessageHintsCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count goes first so the reader knows how many elements follow; an empty list writes
        // only 0.
        dest.writeInt(hintItems.size)
        for (item in hintItems) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(subtextItems.size)
        for (text in subtextItems) {
            text.writeToParcel(dest, flags)
        }
    }

    internal class MessageHintsCreator : Parcelable.Creator<InsuranceHint> {

        override fun createFromParcel(source: Parcel): InsuranceHint {
            // The items count is read before any item data, and List's init runs eagerly, so all
            // items are consumed before the second count is read inline.
            val itemsCount = source.readInt()
            return InsuranceHint(
                List(itemsCount, init = { HintItem.CREATOR.createFromParcel(source) }),
                List(source.readInt(), init = { HintSubtext.CREATOR.createFromParcel(source) })
            )
        }

        override fun newArray(size: Int): Array<InsuranceHint?> = arrayOfNulls(size)
    }

    /**
     * One titled hint entry; its JSON key "text" maps to a list of HintSubtext, not to a single
     * string.
     */
    class HintItem(
        @SerializedName("title") val title: String,
        @SerializedName("text") val subtextItems: List<HintSubtext>
    ) : Parcelable {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<HintItem> = HintItemCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(title)
            dest.writeInt(subtextItems.size)
            for (str in subtextItems) {
                str.writeToParcel(dest, flags)
            }
        }

        class HintItemCreator : Parcelable.Creator<HintItem> {

            override fun createFromParcel(source: Parcel): HintItem {
                // Example: a parcel holding a title, then 2, then two subtext records yields a
                // HintItem with two subtexts; a null title throws here.
                return HintItem(
                    source.readString()!!,
                    List(source.readInt(), init = { HintSubtext.CREATOR.createFromParcel(source) })
                )
            }

            override fun newArray(size: Int): Array<HintItem?> = arrayOfNulls(size)
        }
    }

    /**
     * A single styled text span; style and text are required, while url is optional and may come
     * back null after a parcel round trip.
     */
    class HintSubtext(
        @SerializedName("style") val style: String,
        @SerializedName("text") val text: String,
        @SerializedName("url") val url: String?
    ) : Parcelable {

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<HintSubtext> = HintSubtextCreator()
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(style)
            dest.writeString(text)
            dest.writeString(url)
        }

        class HintSubtextCreator : Parcelable.Creator<HintSubtext> {

            override fun createFromParcel(source: Parcel): HintSubtext {
                return HintSubtext(
                    source.readString()!!,
                    source.readString()!!,
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<HintSubtext?> = arrayOfNulls(size)
        }
    }
}
