/*
 * A serializable singleton with no fields, so only its type matters.
 */
package dalrodex.today.bluetooth

import kotlinx.serialization.Serializable

@Serializable
object BluetoothDestination
