/*
 * Holds a reputation range and current value, read from JSON under the Gson field names and passed
 * between Android components as a Parcelable. Equality compares the three floats with compareTo,
 * so NaN equals NaN and 0.0 differs from -0.0, which keeps it consistent with Float.hashCode.
 * Parcels carry the fields in the order min, max, current.
 */
package reputation.ui2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Reputation(
    @SerializedName("min")
    val min: Float,
    @SerializedName("max")
    val max: Float,
    @SerializedName("current")
    val current: Float,
) : Parcelable {


    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Reputation) return false

        if (min.compareTo(other.min) != 0) return false
        if (max.compareTo(other.max) != 0) return false
        if (current.compareTo(other.current) != 0) return false
        return true
    }

    override fun hashCode(): Int {
        var result = min.hashCode()
        result = 31 * result + max.hashCode()
        result = 31 * result + current.hashCode()
        return result
    }

    override fun toString(): String {
        return "Reputation(min=$min, max=$max, current=$current)"
    }

    /**
     * The write order here must match the read order in createFromParcel, or the fields come back
     * swapped.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeFloat(min)
            writeFloat(max)
            writeFloat(current)
        }
    }

    class ReputationCreator : Parcelable.Creator<Reputation> {
        /**
         * Reads the floats back in the order writeToParcel wrote them; a null parcel throws at the
         * !! here.
         */
        override fun createFromParcel(source: Parcel?): Reputation {
            return Reputation(
                min = source!!.readFloat(),
                max = source.readFloat(),
                current = source.readFloat(),
            )
        }

        override fun newArray(size: Int): Array<Reputation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reputation> = ReputationCreator()
    }
}
