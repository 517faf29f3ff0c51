/*
 * Error carrying the car's Bluetooth key, name and command list; its integer bluetoothKey becomes
 * the base exception's code.
 */
package dalrodex.today.api.errors

import com.google.gson.annotations.SerializedName
import dalrodex.today.bluetooth.ActionList

class CarNotResponseException(
    private val text: String?,
    private val bluetoothKey: Int,

    @field:SerializedName("btKey")
    val btKey: String?,

    @field:SerializedName("btName")
    val btName: String?,

    @field:SerializedName("commands")
    val btActions: ActionList?,
) : DalroDexException(text, bluetoothKey)
