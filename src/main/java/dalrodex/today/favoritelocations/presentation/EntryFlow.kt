/*
 * Marks which entry point opened the favorite-locations screen. It is made Parcelable by hand so
 * it can travel as an intent extra, and it is written as its constant name and read back through
 * valueOf.
 */
package dalrodex.today.favoritelocations.presentation

import android.os.Parcel
import android.os.Parcelable

enum class EntryFlow : Parcelable {
    MAIN,
    BANNER;

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class FlowCreator : Parcelable.Creator<EntryFlow> {
        override fun createFromParcel(source: Parcel): EntryFlow {
            // A name that matches no constant makes valueOf throw.
            return valueOf(source.readString()!!)
        }

        override fun newArray(size: Int): Array<EntryFlow?> = arrayOfNulls(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EntryFlow>

        init {
            CREATOR = FlowCreator()
        }
    }
}
