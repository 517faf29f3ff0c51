/*
 * Declares suspending connect-by-name with a key, suspending command sending, and a plain
 * disconnect.
 */
package app.bluetooth

import kotlinx.coroutines.CoroutineScope

interface BluetoothManager2 {

	suspend fun sendCommands(commands: List<String>)

	suspend fun connect(deviceName: String, key: String, scope: CoroutineScope)

	fun disconnect()
}
