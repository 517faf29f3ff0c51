/*
 * Models one priced item with an optional discounted price, a type string and an optional Info
 * title and text, parsed by Gson and parcelled by hand. Each nullable non-string value is written
 * as a 0 or 1 presence flag, followed by the value only when it is present. The Parcel constructor
 * reads the flag first to decide whether to read further.
 */
package app.tariff5

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Price(
    @SerializedName("price")
    var price: Int,
    @SerializedName("price_with_discount")
    var discountedPrice: Int?,
    @SerializedName("type")
    var type: String?,
    @SerializedName("info")
    var info: Info?
) : Parcelable {

    /**
     * For a discountedPrice of 450 the stream holds 1 then 450, and for null it holds only 0. The
     * flag read must therefore come before the value read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(), // price
        if (parcel.readInt() == 0) null else parcel.readInt(), // discountedPrice
        parcel.readString(), // type
        if (parcel.readInt() != 0) Info.CREATOR.createFromParcel(parcel) else null // info
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(price)
        parcel.writeInt(if (discountedPrice == null) 0 else 1)
        discountedPrice?.let { parcel.writeInt(it) }
        parcel.writeString(type)
        parcel.writeInt(if (info == null) 0 else 1)
        info?.writeToParcel(parcel, flags)
    }

    override fun describeContents() = 0

    data class Info(
        @SerializedName("title")
        val title: String,
        @SerializedName("text")
        val text: String
    ) : Parcelable {
        /**
         * Both strings must be non-null in the parcel, because a null read fails at the !! with a
         * NullPointerException.
         */
        constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!)

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(title)
            parcel.writeString(text)
        }

        override fun describeContents() = 0

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Info> = object : Parcelable.Creator<Info> {
                override fun createFromParcel(parcel: Parcel) = Info(parcel)
                override fun newArray(size: Int) = arrayOfNulls<Info>(size)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Price> = object : Parcelable.Creator<Price> {
            override fun createFromParcel(parcel: Parcel) = Price(parcel)
            override fun newArray(size: Int) = arrayOfNulls<Price>(size)
        }
    }
}
