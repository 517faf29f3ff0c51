/*
 * Makes a typed list of commands parcelable. writeToParcel stores the type, the command count,
 * then each Command's own fields. CREATOR reads them back in that same order, so the writer and
 * the reader must change together.
 */
package dalrodex.today.bluetooth

import android.os.Parcel
import android.os.Parcelable

data class Action(
    val type: String,
    val commands: List<Command>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // The count tells the reader how many Command records to read. For example, 2 means two
        // type/command string pairs follow. A negative count makes repeat read none.
        parcel.writeInt(commands.size)

        for (command in commands) {
            command.writeToParcel(parcel, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Action> = object : Parcelable.Creator<Action> {
            override fun createFromParcel(parcel: Parcel): Action? {
                // If the parcel holds null for the type, !! throws NullPointerException.
                val type = parcel.readString()!!
                val commandsSize = parcel.readInt()
                val commands = buildList {
                    repeat(commandsSize) {
                        add(Command.CREATOR.createFromParcel(parcel))
                    }
                }
                return Action(
                    type = type,
                    commands = commands
                )
            }

            override fun newArray(size: Int): Array<Action?> {
                return arrayOfNulls(size)
            }
        }
    }
}
