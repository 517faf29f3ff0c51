/*
 * Carries an order's detail block: an optional title and description, a list of DetailsRow, an
 * optional Meta with an active-order-started flag, and an optional bottom StyledText.
 * writeToParcel emits the two strings, a row count followed by each row, and a 0/1 presence flag
 * before each optional object. The Parcel constructor reads the same sequence back, and Meta,
 * nested here, parcels its boolean as an int.
 */
package app.order

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OrderDetails(
		@SerializedName("title") private val title: String?,
		@SerializedName("description") private val description: String?,
		@SerializedName("rows") private val rows: List<DetailsRow>,
		@SerializedName("meta") private val meta: Meta?,
		@SerializedName("bottom_text") private val bottomText: StyledText?

) : Parcelable {

    /**
     * The strings are read without !!, so a null title or description survives the round trip.
     */
    constructor(source: Parcel) : this(
            source.readString(),
            source.readString(),
            // row count, then each row
            source.readInt().let { count ->
                ArrayList<DetailsRow>(count).apply {
                    // With count 3 this reads three rows back to back, count 0 yields an empty
                    // list, and a negative count makes the ArrayList constructor throw.
                    repeat(count) {
                        add(DetailsRow.CREATOR.createFromParcel(source))
                    }
                }
            },
            if (source.readInt() == 0) null else Meta.CREATOR.createFromParcel(source),
            if (source.readInt() != 0) StyledText.CREATOR.createFromParcel(source) else null
    )

    fun getBottomText(): StyledText? {
        return bottomText
    }

    fun getDescription(): String? {
        return description
    }

    fun getMeta(): Meta? {
        return meta
    }

    fun getRows(): List<DetailsRow> {
        return rows
    }

    fun getTitle(): String? {
        return title
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Overrides the data-class default, so the printed label differs from the class name.
     */
    override fun toString(): String {
        return "OrderDetalization(title=$title, description=$description, rows=$rows, meta=$meta, bottomText=$bottomText)"
    }

    override fun writeToParcel(writeParcel: Parcel, flags: Int) = with(writeParcel)  {
        writeString(title)
        writeString(description)
        // The size goes first so the reader knows how many rows to read, since the rows carry no
        // separators.
        writeInt(rows.size)
        rows.forEach {
            it.writeToParcel(writeParcel, flags)
        }
        // The flag must come before meta and bottomText exactly as the constructor checks it: 0
        // for null, otherwise the object follows.
        if (meta == null) {
            writeInt(0)
        } else {
            writeInt(1)
            meta.writeToParcel(this, flags)
        }
        if (bottomText == null) {
            writeInt(0)
        } else {
            writeInt(1)
            bottomText.writeToParcel(this, flags)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetails> = object : Parcelable.Creator<OrderDetails> {
            override fun createFromParcel(source: Parcel): OrderDetails {
                return OrderDetails(source)
            }

            override fun newArray(size: Int): Array<OrderDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Meta (
            @SerializedName("is_active_order_started") private val activeOrderStarted: Boolean

    ) : Parcelable {
        /**
         * Any non-zero int counts as true, which matches the 1 written for true.
         */
        constructor(source: Parcel) : this(
                source.readInt() != 0
        )

        fun getActiveOrderStarted(): Boolean {
            return activeOrderStarted
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(writeParcel: Parcel, flags: Int) = with(writeParcel) {
            writeInt(if (activeOrderStarted) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Meta> = object : Parcelable.Creator<Meta> {
                override fun createFromParcel(source: Parcel): Meta {
                    return Meta(source)
                }

                override fun newArray(size: Int): Array<Meta?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
