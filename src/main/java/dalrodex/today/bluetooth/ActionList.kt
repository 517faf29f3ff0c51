/*
 * Bundles a list of actions into one Parcelable so the whole set can travel as a single value.
 * ConnectArgs stores it under BLUETOOTH_ACTIONS.
 */
package dalrodex.today.bluetooth

import android.os.Parcel
import android.os.Parcelable

data class ActionList(
    val actions: List<Action>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Keeps the "Actions" label in the string form
    override fun toString(): String {
        return "Actions(actions=$actions)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The parcel holds the action count, then each Action's type, command count and commands,
        // one after another.
        parcel.writeInt(actions.size)

        for (action in actions) {
            action.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionList> = object : Parcelable.Creator<ActionList> {
            override fun createFromParcel(parcel: Parcel): ActionList? {
                // Every nested read must use up exactly what the matching write produced. For
                // example, with 2 actions of 1 command each, the reader takes 2, then type, 1,
                // command type and command, twice in a row.
                val actionSize = parcel.readInt()
                val actions = buildList {
                    repeat(actionSize) {
                        add(Action.CREATOR.createFromParcel(parcel))
                    }
                }
                return ActionList(
                    actions = actions
                )
            }

            override fun newArray(size: Int): Array<ActionList?> {
                return arrayOfNulls(size)
            }
        }
    }
}
