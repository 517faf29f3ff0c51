/*
 * Gson maps the JSON fields key, bluetooth_name and bluetooth_actions onto private constructor
 * values, each defaulting to null when absent.
 */
package app.bluetooth.config

import com.google.gson.annotations.SerializedName
import dalrodex.today.bluetooth.ActionList

class BluetoothConfig(
    @SerializedName(value = "key") private val key: String? = null,
    @SerializedName(value = "bluetooth_name") private val bluetoothName: String? = null,
    @SerializedName(value = "bluetooth_actions") private val bluetoothActions: ActionList? = null,
)
