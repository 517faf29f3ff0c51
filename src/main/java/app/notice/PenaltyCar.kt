/*
 * Holds a car description from a penalty order, with value equality over all four fields. Gson
 * fills it from JSON, and it travels through a Parcel as four strings in a fixed order. The id is
 * private, so outside code only meets it through equals, hashCode, toString and the parcel.
 */
package app.notice

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class PenaltyCar(
    @SerializedName("id")
    private val id: String?,

    @SerializedName("number")
    val number: String?,

    @SerializedName("model")
    val model: String?,

    @SerializedName("img_side")
    val imgSide: String?
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PenaltyCar> = PenaltyCarCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two cars with the same number, model and image but different ids are not equal, because the
     * private id is compared too.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PenaltyCar) return false

        if (id != other.id) return false
        if (number != other.number) return false
        if (model != other.model) return false
        if (imgSide != other.imgSide) return false

        return true
    }

    /**
     * This hash uses the same four fields as equals, so equal cars hash alike. A null field adds
     * 0; for example, a car with every field null hashes to 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (number?.hashCode() ?: 0)
        result = 31 * result + (model?.hashCode() ?: 0)
        result = 31 * result + (imgSide?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PenaltyCar(id=$id, number=$number, model=$model, imgSide=$imgSide)"
    }

    /**
     * Strings may be null here; the creator reads them back in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(number)
        dest.writeString(model)
        dest.writeString(imgSide)
    }

    class PenaltyCarCreator: Parcelable.Creator<PenaltyCar> {
        override fun createFromParcel(parcel: Parcel): PenaltyCar {
            return PenaltyCar(
                id = parcel.readString(),
                number = parcel.readString(),
                model = parcel.readString(),
                imgSide = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PenaltyCar?> {
            return arrayOfNulls(size)
        }
    }
}
