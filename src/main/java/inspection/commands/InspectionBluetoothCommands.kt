/*
 * Serializes a nested command description through Android's Parcel: a record of type, key and name
 * holds an Actions list, each Action holds a type and a list of Commands, and each Command holds
 * two strings. Each level writes its own fields and then delegates to the level below, while its
 * CREATOR reads the same fields in the same order and calls the lower CREATOR. Lists are written
 * as a count followed by their items, so writer and reader must stay in step or every later read
 * shifts.
 */
package inspection.commands

import android.os.Parcel
import android.os.Parcelable

data class InspectionBluetoothCommands (
    val type: String,
    val key: String,
    val name: String,
    val actions: Actions
) : Parcelable {
    /**
     * Returns zero because no level of this tree writes file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeString(key)
        dest.writeString(name)
        actions.writeToParcel(dest, flags)
    }

    data class Actions(
        val actions: List<Action>
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            actions.run {
                // The count goes first so Actions.CREATOR knows how many Action records follow;
                // two actions write 2 and then each action's fields.
                dest.writeInt(size)
                forEach { it.writeToParcel(dest, flags) }
            }
        }

        data class Action(
            val type: String,
            val commands: List<Command>
        ) : Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(type)
                commands.run {
                    // Per Action the parcel holds type, command count, then each command's two
                    // strings; one command gives string, 1, string, string.
                    dest.writeInt(size)
                    forEach { it.writeToParcel(dest, flags) }
                }
            }

            data class Command(
                val type: String,
                val command: String
            ) : Parcelable {
                override fun describeContents(): Int = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {
                    dest.writeString(type)
                    dest.writeString(command)
                }

                companion object CREATOR : Parcelable.Creator<Command> {
                    override fun createFromParcel(source: Parcel): Command {
                        val type = source.readString()
                        val command = source.readString()
                        // Throws NullPointerException if the parcel holds a null at either string
                        // position, since both fields are non-null.
                        return Command(type!!, command!!)
                    }

                    override fun newArray(size: Int): Array<Command?> =
                        arrayOfNulls(size)
                }
            }
            companion object CREATOR : Parcelable.Creator<Action> {
                override fun createFromParcel(source: Parcel): Action {
                    val type = source.readString()
                    val size = source.readInt()
                    // Presized from the written count; exactly that many Command records are then
                    // read, matching what writeToParcel emitted.
                    val commands: MutableList<Command> = ArrayList(size)
                    for (i in 0 until size) {
                        with(source) {
                            Command.CREATOR.createFromParcel(this)
                                .also { commands.add(it) }
                        }
                    }
                    return Action(type!!, commands)
                }

                override fun newArray(size: Int): Array<Action?> =
                    arrayOfNulls(size)
            }
        }
        companion object CREATOR : Parcelable.Creator<Actions> {
            override fun createFromParcel(source: Parcel): Actions {
                val size = source.readInt()
                val actions: MutableList<Action> = ArrayList(size)
                for (i in 0 until size) {
                    with(source) {
                        Action.CREATOR.createFromParcel(this)
                            .also { actions.add(it) }
                    }
                }
                return Actions(actions)
            }

            override fun newArray(size: Int): Array<Actions?> = arrayOfNulls(size)
        }
    }

    companion object CREATOR : Parcelable.Creator<InspectionBluetoothCommands> {
        override fun createFromParcel(source: Parcel): InspectionBluetoothCommands {
            val type = source.readString()
            val key = source.readString()
            val name = source.readString()
            // Actions is read only after the three strings, mirroring writeToParcel; swapping
            // either side would misread every following field.
            val actions = Actions.CREATOR.createFromParcel(source)
            return InspectionBluetoothCommands(type!!, key!!, name!!, actions)
        }

        override fun newArray(size: Int): Array<InspectionBluetoothCommands?> =
            arrayOfNulls(size)
    }
}
