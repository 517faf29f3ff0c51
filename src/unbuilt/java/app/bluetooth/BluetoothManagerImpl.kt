/*
 * Connects to a named Bluetooth LE device over GATT and writes string commands to it. connect
 * scans for the device and opens a GattConnection in the caller's scope. It then reads the
 * characteristic under writeCharacteristicUuid, encrypts the key with those bytes through
 * cipherHelper, and writes the result to the characteristic under readCharacteristicUuid, which it
 * keeps. sendCommands writes to that kept characteristic, so connect must succeed first, and
 * disconnect clears it.
 */
package app.bluetooth

import android.annotation.SuppressLint
import android.content.Context
import ap.Characteristic
import dp.Device
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import fp.Packet
import kotlinx.coroutines.flow.first
import mp.BleScanner
import dalrodex.today.data.bluetooth.BluetoothConnectException
import zo.GattConnection
import java.util.UUID

@SuppressLint("MissingPermission")
class BluetoothManagerImpl(private val context: Context, private val cipherHelper: CipherHelper) :
    BluetoothManager2 {

    /**
     * Set by connect and cleared by disconnect; null when no connection is open.
     */
    private var gattConnection: GattConnection? = null
    /**
     * Holds the characteristic found under readCharacteristicUuid once connect runs; sendCommands
     * writes every packet to it.
     */
    private var characteristic: Characteristic? = null
    private val serviceUuid = UUID.fromString("d973f2e0-b19e-11e2-9e96-0800200c9a66")
    private val writeCharacteristicUuid = UUID.fromString("d973f2e1-b19e-11e2-9e96-0800200c9a66")
    private val readCharacteristicUuid = UUID.fromString("d973f2e2-b19e-11e2-9e96-0800200c9a66")

    /**
     * Suspends until the scan emits a result whose device name equals deviceName, then returns
     * that result's device.
     */
    private suspend fun findDevice(deviceName: String): Device {
        val scanner = BleScanner(context)

        return scanner
            .scan()
            .first { it.device.name == deviceName }
            .device
    }

    private suspend fun waitBetweenCommands() {
        delay(2000)
    }

    /**
     * Writes each command as a Packet in list order, pausing two seconds between writes but not
     * after the last. For example, three commands take two pauses, four seconds in all, and an
     * empty list writes nothing.
     */
    override suspend fun sendCommands(commands: List<String>) {
        commands.forEachIndexed { index, data ->
            characteristic!!.write(Packet.create(data))

            if (index != commands.lastIndex) {
                waitBetweenCommands()
            }
        }
    }

    @SuppressLint("MissingPermission")
    override suspend fun connect(deviceName: String, key: String, scope: CoroutineScope) {
        val device = findDevice(deviceName)

        gattConnection = GattConnection.create(context, device, scope)
        val service = gattConnection
            ?.discoverServices()
            ?.findService(serviceUuid)

        // When the service is not found, closes the connection and throws
        // BluetoothConnectException carrying the offered UUIDs, or an empty list if none are
        // known.
        if (service == null) {
            // Collect the UUIDs of the services the device offers before the connection is dropped
            val listOfService = gattConnection?.servicesFlow()?.value?.services
            val uuidListOfService: List<String>? = listOfService?.map { it.uuid.toString() }

            disconnect()

            throw BluetoothConnectException(uuidListOfService ?: emptyList())
        }

        try {
            val characteristic = service
                .characteristics
                .find { it.uuid == writeCharacteristicUuid }!!

            // Takes the first value emitted by the read; its bytes go to encrypt together with the
            // key's bytes.
            val bytes = characteristic.read().first().bytes

            this.characteristic = service
                .characteristics.find { it.uuid == readCharacteristicUuid }

            val encryptedKey = cipherHelper.encrypt(bytes, key.toByteArray())

            this.characteristic!!.write(encryptedKey)
        } catch (e: Exception) {
            // Any failure in this block, including a characteristic that is not found, closes the
            // connection before the exception propagates.
            disconnect()
            throw e
        }
        // Waits two seconds after the key write before connect returns.
        waitBetweenCommands()
    }

    /**
     * Works when nothing is connected, since ?. skips the call; afterwards sendCommands has no
     * characteristic until connect runs again.
     */
    override fun disconnect() {
        gattConnection?.disconnect()
        gattConnection = null
        characteristic = null
    }
}
